/*
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Android-PullToRefresh 2.1.1,
 * served only as an apklib), written from the app's calls. A vertical layout holding the
 * refreshable view with a header above it and a footer below it, both made in code and kept out of
 * sight. Dragging down at the top (or up at the bottom, in Mode.BOTH) scrolls the header (footer)
 * in; releasing it past its height starts a refresh and calls OnRefreshListener2. setRefreshing()
 * starts a pull-down refresh from code; onRefreshComplete() ends it.
 */
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only two modes exist in this stub; the library's Mode also has DISABLED, PULL_FROM_END and
     * MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        /** Pull down at the top to refresh. */
        PULL_FROM_START,
        /** Pull down at the top, or up at the bottom. */
        BOTH;

        /** The 2.0 name of PULL_FROM_START. */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final LoadingLayout mHeader;
    private final LoadingLayout mFooter;
    private final int mLoadingHeight;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private boolean mPullingFromStart;
    private float mInitialY;
    private ValueAnimator mAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);

        mHeader = new LoadingLayout(context, "下拉刷新", "释放立即刷新", "正在刷新...");
        LayoutParams headerLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingHeight);
        headerLp.topMargin = -mLoadingHeight;
        addView(mHeader, headerLp);

        // The layout's attributes go only to the refreshable view, and this stub reads none of the
        // library's own ptr attributes such as ptrMode, so the mode can be changed only through
        // setMode().
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mFooter = new LoadingLayout(context, "上拉加载更多", "释放立即加载", "正在加载...");
        LayoutParams footerLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingHeight);
        footerLp.bottomMargin = -mLoadingHeight;
        addView(mFooter, footerLp);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return label -> {
            mHeader.setSubLabel(label);
            mFooter.setSubLabel(label);
        };
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Starts a pull-down refresh as if the user had pulled: the header shows and the listener is called. */
    public final void setRefreshing() {
        if (mRefreshing) {
            return;
        }
        startRefresh(true);
    }

    public final void onRefreshComplete() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        mHeader.setState(LoadingLayout.PULL);
        mFooter.setState(LoadingLayout.PULL);
        animateScrollTo(0);
    }

    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        (fromStart ? mHeader : mFooter).setState(LoadingLayout.REFRESHING);
        animateScrollTo(fromStart ? -mLoadingHeight : mLoadingHeight);
        if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a refresh this stub returns false, so the list keeps getting touches and can
        // scroll; the library by default intercepts and consumes move events while refreshing,
        // unless scrolling while refreshing is enabled.
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialY;
                // Only the vertical distance is tested, so a mostly sideways drag that also moves
                // down past the slop starts a pull; by default the library also requires the
                // vertical move to exceed the horizontal one.
                if (dy > mTouchSlop && isReadyForPullStart()) {
                    mBeingDragged = true;
                    mPullingFromStart = true;
                } else if (mMode == Mode.BOTH && -dy > mTouchSlop && isReadyForPullEnd()) {
                    mBeingDragged = true;
                    mPullingFromStart = false;
                }
                break;
            default:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    return false;
                }
                int distance = Math.round((mInitialY - ev.getY()) / FRICTION);
                int scroll = mPullingFromStart ? Math.min(distance, 0) : Math.max(distance, 0);
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                scrollTo(0, scroll);
                (mPullingFromStart ? mHeader : mFooter).setState(
                        Math.abs(scroll) >= mLoadingHeight ? LoadingLayout.RELEASE : LoadingLayout.PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mBeingDragged) {
                    return false;
                }
                mBeingDragged = false;
                if (Math.abs(getScrollY()) >= mLoadingHeight) {
                    startRefresh(mPullingFromStart);
                } else {
                    animateScrollTo(0);
                }
                return true;
            default:
                return mBeingDragged;
        }
    }

    private void animateScrollTo(int y) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> scrollTo(0, (int) animation.getAnimatedValue()));
        mAnimator.start();
    }

    /** The header or footer: a spinner, the state text and an optional second line. */
    private static class LoadingLayout extends LinearLayout {
        static final int PULL = 0;
        static final int RELEASE = 1;
        static final int REFRESHING = 2;

        private final String[] mTexts;
        private final ProgressBar mProgress;
        private final TextView mLabel;
        private final TextView mSubLabel;

        LoadingLayout(Context context, String pull, String release, String refreshing) {
            super(context);
            mTexts = new String[]{pull, release, refreshing};
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            float density = getResources().getDisplayMetrics().density;
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            int size = (int) (20 * density + 0.5f);
            LayoutParams progressLp = new LayoutParams(size, size);
            progressLp.rightMargin = (int) (8 * density + 0.5f);
            addView(mProgress, progressLp);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            mLabel = new TextView(context);
            mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mLabel.setTextColor(0xff666666);
            texts.addView(mLabel);
            mSubLabel = new TextView(context);
            mSubLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            mSubLabel.setTextColor(0xff999999);
            mSubLabel.setVisibility(View.GONE);
            texts.addView(mSubLabel);
            addView(texts);
            setState(PULL);
        }

        void setState(int state) {
            mLabel.setText(mTexts[state]);
            mProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
        }

        void setSubLabel(CharSequence label) {
            mSubLabel.setText(label);
            mSubLabel.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        }
    }
}
