/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.1.x, not
 * served by any registry), written from the app's calls: load-more only. The layout holds one
 * content view (its first child) and a footer made in code below it. Dragging up at the end of the
 * content pulls the footer in; releasing it past its height, or a RecyclerView content coming to
 * rest at its end, calls OnLoadMoreListener.onLoadMore(). finishLoadMore() slides the footer out;
 * after setNoMoreData(true) the footer only shows the no-more text.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final TextView mFooter;
    private final int mFooterHeight;
    private final int mTouchSlop;
    private View mContent;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoading;
    private boolean mNoMoreData;
    private int mOffset;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    private final RecyclerView.OnScrollListener mAutoLoad = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                    && recyclerView.canScrollVertically(-1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooterHeight = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mFooter.setTextColor(0xff999999);
        mFooter.setText("上拉加载更多");
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        updateFooterText();
        animateOffsetTo(0);
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooterText();
        return this;
    }

    /** The first child added (from the layout or in code) is the content; the footer goes after it. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == mFooter || mContent != null) {
            return;
        }
        mContent = child;
        // Only a RecyclerView content gets load-more on coming to rest at its end; in the library,
        // auto load-more is not tied to RecyclerView and works with other scrolling content too.
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(mAutoLoad);
        }
        addView(mFooter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = resolveSize(mContent.getMeasuredWidth(), widthMeasureSpec);
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = resolveSize(mContent.getMeasuredHeight(), heightMeasureSpec);
            }
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        mFooter.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null) {
            mContent.layout(0, -mOffset, width, height - mOffset);
        }
        mFooter.layout(0, height - mOffset, width, height - mOffset + mFooterHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (-dy > mTouchSlop && canPull()) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                setOffset((int) Math.max(0, mOffset - dy * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mOffset >= mFooterHeight && !mNoMoreData) {
                    startLoadMore();
                } else {
                    animateOffsetTo(mLoading ? mFooterHeight : 0);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canPull() {
        return mContent != null && !mContent.canScrollVertically(1) && mLoadMoreListener != null;
    }

    private void startLoadMore() {
        if (mLoading || mNoMoreData || mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        updateFooterText();
        animateOffsetTo(mFooterHeight);
        mLoadMoreListener.onLoadMore(this);
    }

    /**
     * There is no release-to-load text: past the footer height the pull-up text stays, where the
     * library's ClassicsFooter switches to its release prompt.
     */
    private void updateFooterText() {
        if (mNoMoreData) {
            mFooter.setText("没有更多数据了");
        } else if (mLoading) {
            mFooter.setText("正在加载...");
        } else {
            mFooter.setText("上拉加载更多");
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        requestLayout();
    }

    private void animateOffsetTo(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mOffset == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> setOffset((int) animation.getAnimatedValue()));
        mAnimator.start();
    }
}
