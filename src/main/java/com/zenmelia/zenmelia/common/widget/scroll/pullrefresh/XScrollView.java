/*
 * Builds one vertical stack inside the ScrollView: a header, a frame for the content and a footer.
 * onTouchEvent turns vertical finger drags into height changes of the header while the view is
 * scrolled to the top, and of the footer while it is at the bottom. On ACTION_UP or ACTION_CANCEL,
 * releasePull compares those heights with the trigger and either starts a refresh or load through
 * the listener, or settles the view back. mPullRefreshing and mPullLoading stay set while the
 * listener works and block new pulls of the same kind until stopRefresh or stopLoadMore clears
 * them.
 */
package com.zenmelia.zenmelia.common.widget.scroll.pullrefresh;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.utils.density.DensityUtils;

/**
 * ScrollView around one content view, with a pull-down header (refresh) above it and a pull-up
 * footer (load more) below it. A pull past the trigger height that is released starts a refresh or
 * a load; the listener is told, and stopRefresh/stopLoadMore end it.
 */
public class XScrollView extends ScrollView {

    /**
     * The header and footer follow the finger at this fraction of its travel.
     */
    private static final float OFFSET_RATIO = 1.8f;

    /**
     * A pull must exceed this much height to trigger: the header's whole height, or the footer's
     * height above mFooterHeight. A refreshing header rests at this height.
     */
    private final int mTriggerHeight = DensityUtils.dp2px(60);
    /**
     * Resting height of the footer. A footer pull adds to it, and every release and stopLoadMore
     * set the footer back to it.
     */
    private final int mFooterHeight = DensityUtils.dp2px(50);

    /**
     * The header's layout height is the pull state itself; it is 0 at rest and is read and written
     * through setHeaderHeight.
     */
    private LinearLayout mHeader;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private FrameLayout mContentLayout;
    private LinearLayout mFooter;
    private TextView mFooterHint;

    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    /**
     * Set from a triggered refresh until stopRefresh. While it is set, neither a pull nor a
     * release changes the header.
     */
    private boolean mPullRefreshing = false;
    /**
     * Set from a triggered load until stopLoadMore. While it is set, footer pulls are ignored and
     * setFootText only stores its text.
     */
    private boolean mPullLoading = false;
    /**
     * Footer hint at rest; stopLoadMore and a footer pull that stays below the trigger show it
     * again.
     */
    private String mFootText = "上拉加载更多";
    /**
     * -1 means no gesture is being tracked, so the next move only records its position.
     */
    private float mLastY = -1;

    private IXScrollViewListener mScrollViewListener;
    private OnTouchListener mMyOnTouchListener;

    public XScrollView(Context context) {
        this(context, null);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Stretches the stack to at least the viewport's height, so short content still fills the
        // view.
        setFillViewport(true);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        mHeader = new LinearLayout(context);
        mHeader.setOrientation(LinearLayout.VERTICAL);
        mHeader.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mHeaderHint = newHint(context, "下拉刷新");
        mHeaderTime = newHint(context, "");
        mHeader.addView(mHeaderHint);
        mHeader.addView(mHeaderTime);
        // The header starts at height 0, hidden. Its BOTTOM gravity keeps the hints at its lower
        // edge while it grows.
        layout.addView(mHeader, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        mContentLayout = new FrameLayout(context);
        layout.addView(mContentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mFooter = new LinearLayout(context);
        mFooter.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        mFooterHint = newHint(context, mFootText);
        mFooter.addView(mFooterHint);
        // The footer sits at its resting height and stays visible when not pulled. Its TOP gravity
        // keeps the hint at its upper edge while it grows.
        layout.addView(mFooter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mFooterHeight));

        addView(layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView newHint(Context context, String text) {
        TextView hint = new TextView(context);
        hint.setText(text);
        hint.setTextSize(12);
        hint.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(5);
        hint.setPadding(0, padding, 0, padding);
        return hint;
    }

    /**
     * Puts view between the header and the footer, in place of the content set before.
     */
    public void setView(View view) {
        mContentLayout.removeAllViews();
        // A null view only clears the content.
        if (view != null) {
            mContentLayout.addView(view);
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Hides any header that is pulled out at the moment.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // A GONE footer takes no space, and mEnablePullLoad stops upward pulls from resizing it.
        mFooter.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Text shown under the header's hint, e.g. the time of the last refresh.
     */
    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    /**
     * Text the footer shows while it is not pulled.
     */
    public void setFootText(String text) {
        mFootText = text;
        // During a load the hint keeps its loading text; the stored text appears once stopLoadMore
        // runs.
        if (!mPullLoading) {
            mFooterHint.setText(text);
        }
    }

    public void setIXScrollViewListener(IXScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    /**
     * Sees every touch of the view first; returning true consumes it.
     */
    public void setMyOnTouchListener(OnTouchListener listener) {
        mMyOnTouchListener = listener;
    }

    public void stopRefresh() {
        // Clearing the flag lets header pulls work again, and the header collapses from
        // mTriggerHeight to 0.
        mPullRefreshing = false;
        mHeaderHint.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterHint.setText(mFootText);
        setFooterHeight(mFooterHeight);
    }

    /**
     * Scrolls smoothly to (x, y) within duration ms.
     */
    public void scrollToPosition(int x, int y, int duration) {
        AnimatorSet set = new AnimatorSet();
        // Each animator starts from the current scrollX or scrollY and drives View's setScrollX
        // and setScrollY by property name.
        set.playTogether(ObjectAnimator.ofInt(this, "scrollX", x), ObjectAnimator.ofInt(this, "scrollY", y));
        set.setDuration(duration);
        set.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A listener that consumes the event skips all pull handling below, including the release
        // on ACTION_UP.
        if (mMyOnTouchListener != null && mMyOnTouchListener.onTouch(this, ev)) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move without a recorded DOWN starts tracking here with a delta of 0.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                // A positive deltaY means the finger moved down.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int headerHeight = mHeader.getLayoutParams().height;
                // A header pull happens only at scroll position 0. Once the header is out (height
                // > 0), drags in either direction resize it, so dragging back up shrinks it; with
                // no header showing, only a downward drag starts a pull.
                if (mEnablePullRefresh && !mPullRefreshing && getScrollY() == 0
                        && (headerHeight > 0 || deltaY > 0)) {
                    // The result is clamped at 0. For example, a height of 50 and deltaY of 36
                    // give 50 + 36 / 1.8 = 70. Returning true keeps the ScrollView from also
                    // scrolling on this move.
                    setHeaderHeight(Math.max(0, (int) (headerHeight + deltaY / OFFSET_RATIO)));
                    mHeaderHint.setText(mHeader.getLayoutParams().height > mTriggerHeight ? "松开刷新" : "下拉刷新");
                    return true;
                }
                int footerHeight = mFooter.getLayoutParams().height;
                // The mirror case at the bottom: a footer above its resting height resizes in
                // either direction, while at rest only an upward drag (deltaY < 0) starts a pull.
                if (mEnablePullLoad && !mPullLoading && isAtBottom()
                        && (footerHeight > mFooterHeight || deltaY < 0)) {
                    // deltaY is negative when dragging up, so subtracting it grows the footer. For
                    // example, 50 - (-36) / 1.8 = 70. The result never drops below the resting
                    // height.
                    setFooterHeight(Math.max(mFooterHeight, (int) (footerHeight - deltaY / OFFSET_RATIO)));
                    mFooterHint.setText(mFooter.getLayoutParams().height > mFooterHeight + mTriggerHeight
                            ? "松开载入更多" : mFootText);
                    // Scrolls to the end so the growing footer stays in sight.
                    fullScroll(FOCUS_DOWN);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // The event still reaches super below, so the ScrollView finishes its own gesture
                // too.
                releasePull();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtBottom() {
        View child = getChildAt(0);
        // The view is at the bottom when the visible window reaches the end of the whole stack,
        // footer included.
        return child != null && getScrollY() + getHeight() >= child.getHeight();
    }

    /**
     * Starts a refresh or a load when the header or footer was pulled past the trigger height, and
     * settles them otherwise.
     */
    private void releasePull() {
        // Refresh triggers only when the header is taller than mTriggerHeight at release; it then
        // settles at exactly mTriggerHeight while the refresh runs.
        if (mEnablePullRefresh && !mPullRefreshing && mHeader.getLayoutParams().height > mTriggerHeight) {
            mPullRefreshing = true;
            mHeaderHint.setText("正在加载...");
            setHeaderHeight(mTriggerHeight);
            if (mScrollViewListener != null) {
                mScrollViewListener.onRefresh();
            }
        } else if (!mPullRefreshing) {
            setHeaderHeight(0);
        }
        // Load triggers only when the footer's extra height exceeds mTriggerHeight. In both
        // branches the footer returns to its resting height.
        if (mEnablePullLoad && !mPullLoading && mFooter.getLayoutParams().height > mFooterHeight + mTriggerHeight) {
            mPullLoading = true;
            mFooterHint.setText("正在加载...");
            setFooterHeight(mFooterHeight);
            if (mScrollViewListener != null) {
                mScrollViewListener.onLoadMore();
            }
        } else {
            setFooterHeight(mFooterHeight);
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeader.getLayoutParams();
        params.height = height;
        // Setting the changed params back on the view requests a new layout with the new height.
        mHeader.setLayoutParams(params);
    }

    private void setFooterHeight(int height) {
        ViewGroup.LayoutParams params = mFooter.getLayoutParams();
        params.height = height;
        mFooter.setLayoutParams(params);
    }

    /**
     * Pull callbacks of XScrollView.
     */
    public interface IXScrollViewListener {
        /**
         * Called once for each triggered refresh; the listener ends it with stopRefresh.
         */
        void onRefresh();

        /**
         * Called once for each triggered load; the listener ends it with stopLoadMore.
         */
        void onLoadMore();
    }
}
