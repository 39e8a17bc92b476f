package com.zenmelia.ax.commons.widget.xlistview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with pull-down refresh (header) and load-more (footer).
 * <p>
 * Pulling the list down at its top past the header's height and letting go, or
 * {@link #setAutoRefreshing()}, starts a refresh: {@link Callback#onHeaderTriggerd()}. Reaching the
 * end of the list while auto load is on, or tapping the footer, starts a load:
 * {@link Callback#onFooterTriggerd()}. The screen ends them with {@link #headerFinished(int)} and
 * {@link #footerFinished(int)}.
 * <p>
 * Header states: 0 normal, 1 release to refresh, 2 refreshing; results given to headerFinished:
 * 0 reset at once, 3 refreshed, 4 nothing new, 5 no more data. Footer states: 0 more to load,
 * 1 load failed, 2 loading, 3 no more data.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Both calls run on the main thread. The screen answers with headerFinished or footerFinished.
     */
    public interface Callback {
        void onHeaderTriggerd();

        void onFooterTriggerd();
    }

    /** Time in ms that a refresh result stays on the header before it closes. */
    private static final int HEADER_RESULT_DELAY = 400;
    /** A drag moves the header by this fraction of the finger's way. */
    private static final float OFFSET_RADIO = 1.8f;

    public XListViewHeader header;
    public XListViewFooter footer;

    private Callback mCallback;
    private OnScrollListener mScrollListener;
    /**
     * Bound to the thread that builds the view, so closeHeader runs on the main thread.
     */
    private final Handler mHandler = new Handler();

    private boolean mEnablePullRefresh = false;
    private boolean mNoRefresh = false;
    private boolean mShowFooter = false;
    private boolean mIsAutoLoadMore = false;
    private boolean mCancelEqualsUp = false;
    /**
     * -1 means no gesture is being tracked. The next event becomes the starting point, so a move
     * seen without a down gives a delta of 0 and no jump.
     */
    private float mLastY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Registered through super, because the override below only stores the caller's listener.
        // An outside listener therefore never replaces this one and is forwarded every call.
        super.setOnScrollListener(this);
        header = new XListViewHeader(context);
        footer = new XListViewFooter(context);
        // Header and footer are list rows, not selectable. Row 0 is the header, so a first visible
        // position of 0 means the list is at its top. The counts in onScroll include both rows.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer row stays in the list with its content hidden. mShowFooter, still false, also
        // blocks every load.
        footer.show(false);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Whether pulling down refreshes.
     */
    public void showHeader(boolean show) {
        mEnablePullRefresh = show;
        if (!show) {
            header.setState(XListViewHeader.STATE_NORMAL);
            // Closes the header at once, even in the middle of a refresh.
            header.setVisiableHeight(0);
        }
    }

    /**
     * Whether the footer (load more) is shown.
     */
    public void showFooter(boolean show) {
        mShowFooter = show;
        footer.show(show);
    }

    /**
     * Whether reaching the end of the list loads the next page by itself; otherwise the footer is
     * tapped.
     */
    public void setIsAutoLoadMore(boolean isAutoLoadMore) {
        this.mIsAutoLoadMore = isAutoLoadMore;
    }

    /**
     * Blocks pulling down for now (e.g. while an outer layout scrolls), without changing whether
     * the header is shown.
     */
    public void setNoRefresh(boolean noRefresh) {
        this.mNoRefresh = noRefresh;
    }

    /**
     * Treats a cancelled gesture (an outer layout took it over) as a release.
     */
    public void setCancelEqualsUp(boolean cancelEqualsUp) {
        this.mCancelEqualsUp = cancelEqualsUp;
    }

    /**
     * Opens the header in the refreshing state and starts a refresh (on the next turn of the main
     * loop).
     */
    public void setAutoRefreshing() {
        // No second callback while a refresh is already showing.
        if (header.isRefreshing()) {
            return;
        }
        // Otherwise a pending close from an earlier result would shut the header just opened.
        mHandler.removeCallbacks(closeHeader);
        header.setState(XListViewHeader.STATE_REFRESHING);
        header.setVisiableHeight(header.getContentHeight());
        // Scrolls to the top so the opened header is in view.
        setSelection(0);
        // the refresh starts once the header is open, after the caller's own setup has run
        // (posted on the view, not on mHandler, which headerFinished clears)
        post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onHeaderTriggerd();
                }
            }
        });
    }

    /**
     * Ends a refresh with a result (see the class comment); the header shows it and closes.
     */
    public void headerFinished(int result) {
        // only an earlier close is cancelled: a refresh that setAutoRefreshing started still runs
        // (screens call setAutoRefreshing and headerFinished back to back)
        mHandler.removeCallbacks(closeHeader);
        // Result 0, or a header already closed, resets at once and shows no result text.
        if (result == 0 || header.getVisiableHeight() == 0) {
            header.setState(XListViewHeader.STATE_NORMAL);
            header.setVisiableHeight(0);
            return;
        }
        // setResult already counts the header as normal, so pulls and auto load work again during
        // the 400 ms. closeHeader then sets the height to 0.
        header.setResult(result);
        mHandler.postDelayed(closeHeader, HEADER_RESULT_DELAY);
    }

    private final Runnable closeHeader = new Runnable() {
        @Override
        public void run() {
            header.setState(XListViewHeader.STATE_NORMAL);
            header.setVisiableHeight(0);
        }
    };

    /**
     * Ends a load (or sets the footer) with a footer state (see the class comment).
     */
    public void footerFinished(int state) {
        // NO_MORE blocks loads until another state is set. FAILED still lets a tap retry, but auto
        // load starts only from NORMAL, so a failure does not reload in a loop.
        footer.setState(state);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Kept and forwarded from onScroll and onScrollStateChanged rather than replacing this
        // view's own listener.
        mScrollListener = l;
    }

    private void startLoadMore() {
        // Keeps a load from starting twice or after the last page.
        if (!mShowFooter || footer.isLoading() || footer.getState() == XListViewFooter.STATE_NO_MORE) {
            return;
        }
        footer.setState(XListViewFooter.STATE_LOADING);
        if (mCallback != null) {
            mCallback.onFooterTriggerd();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header follows only at the top, when it is already open (so pushing up
                // closes it again) or when the finger moves down.
                if (canPull() && getFirstVisiblePosition() == 0
                        && (header.getVisiableHeight() > 0 || deltaY > 0)) {
                    // 90 px of finger gives 50 px of header. The cast truncates, so a 1 px move
                    // gives 0, and setVisiableHeight keeps the result at 0 or more.
                    header.setVisiableHeight(header.getVisiableHeight() + (int) (deltaY / OFFSET_RADIO));
                    if (!header.isRefreshing()) {
                        // Ready only past the full content height (56 dp). A refreshing header
                        // keeps its state while dragged.
                        header.setState(header.getVisiableHeight() > header.getContentHeight()
                                ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
                    }
                    setSelection(0);
                    // Consumed so the list does not scroll at the same time as the header grows.
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // By default a cancel only stops tracking, and the header keeps whatever height it
                // had.
                mLastY = -1;
                if (mCancelEqualsUp) {
                    release();
                }
                break;
            // Up and every other action end the pull. getAction keeps the pointer index bits, so a
            // second finger going down or up also lands here.
            default:
                mLastY = -1;
                release();
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canPull() {
        return mEnablePullRefresh && !mNoRefresh;
    }

    private void release() {
        // Nothing to settle when the list is not at its top or the header is closed.
        if (getFirstVisiblePosition() != 0 || header.getVisiableHeight() == 0) {
            return;
        }
        if (header.isRefreshing()) {
            // A drag during a refresh snaps back to exactly the content height.
            header.setVisiableHeight(header.getContentHeight());
        } else if (canPull() && header.getState() == XListViewHeader.STATE_READY) {
            mHandler.removeCallbacks(closeHeader);
            header.setState(XListViewHeader.STATE_REFRESHING);
            header.setVisiableHeight(header.getContentHeight());
            if (mCallback != null) {
                // Called at once here, unlike the posted call in setAutoRefreshing.
                mCallback.onHeaderTriggerd();
            }
        } else {
            header.setVisiableHeight(0);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads once the last row is visible, only from NORMAL and never during a refresh.
        if (mIsAutoLoadMore && mShowFooter && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount
                && footer.getState() == XListViewFooter.STATE_NORMAL && !header.isRefreshing()) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * The pull-down header: a text (and a spinner while refreshing) in a box whose visible height
     * follows the pull.
     */
    public static class XListViewHeader extends LinearLayout {

        public static final int STATE_NORMAL = 0;
        public static final int STATE_READY = 1;
        public static final int STATE_REFRESHING = 2;

        private final LinearLayout mContent;
        private final ProgressBar mProgressBar;
        private final TextView mHintView;
        /**
         * 56 dp in pixels: a density of 3.0 gives 168 px. Pulling past this makes the header
         * ready.
         */
        private final int mContentHeight;
        private int mState = STATE_NORMAL;

        public XListViewHeader(Context context) {
            super(context);
            mContentHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
            mContent = new LinearLayout(context);
            mContent.setGravity(Gravity.CENTER);
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mHintView = new TextView(context);
            mContent.addView(mProgressBar);
            mContent.addView(mHintView);
            // Starts closed. The visible height is the height of mContent, not of the header
            // itself.
            addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        public int getContentHeight() {
            return mContentHeight;
        }

        public void setVisiableHeight(int height) {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            // Negative heights, from pushing up past closed, become 0.
            lp.height = Math.max(0, height);
            mContent.setLayoutParams(lp);
        }

        public int getVisiableHeight() {
            // The requested height, not a measured one, so it is right even before layout has run.
            return mContent.getLayoutParams().height;
        }

        public int getState() {
            return mState;
        }

        public boolean isRefreshing() {
            return mState == STATE_REFRESHING;
        }

        public void setState(int state) {
            mState = state;
            mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            switch (state) {
                case STATE_READY:
                    mHintView.setText("松开刷新数据");
                    break;
                case STATE_REFRESHING:
                    mHintView.setText("正在刷新...");
                    break;
                default:
                    mHintView.setText("下拉刷新");
                    break;
            }
        }

        /**
         * Shows the result of a refresh; the header counts as normal again.
         */
        void setResult(int result) {
            // The header counts as normal at once, so isRefreshing is false while the result
            // shows. Unknown results show the pull hint.
            mState = STATE_NORMAL;
            mProgressBar.setVisibility(GONE);
            switch (result) {
                case 3:
                    mHintView.setText("刷新完成");
                    break;
                case 4:
                    mHintView.setText("暂无新内容");
                    break;
                case 5:
                    mHintView.setText("没有更多数据了");
                    break;
                default:
                    mHintView.setText("下拉刷新");
                    break;
            }
        }
    }

    /**
     * The load-more footer: a text and a spinner while loading.
     */
    public static class XListViewFooter extends LinearLayout {

        public static final int STATE_NORMAL = 0;
        public static final int STATE_FAILED = 1;
        public static final int STATE_LOADING = 2;
        public static final int STATE_NO_MORE = 3;

        private final LinearLayout mContent;
        private final ProgressBar mProgressBar;
        private final TextView mHintView;
        private int mState = STATE_NORMAL;

        public XListViewFooter(Context context) {
            super(context);
            // 48 dp in pixels, fixed. The footer never follows a drag.
            int height = (int) (48 * context.getResources().getDisplayMetrics().density);
            mContent = new LinearLayout(context);
            mContent.setGravity(Gravity.CENTER);
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mHintView = new TextView(context);
            mContent.addView(mProgressBar);
            mContent.addView(mHintView);
            addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            setState(STATE_NORMAL);
        }

        void show(boolean show) {
            // Only the content hides. The footer row stays in the list.
            mContent.setVisibility(show ? VISIBLE : GONE);
        }

        public int getState() {
            return mState;
        }

        public boolean isLoading() {
            return mState == STATE_LOADING;
        }

        public void setState(int state) {
            mState = state;
            mProgressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            switch (state) {
                case STATE_FAILED:
                    mHintView.setText("加载失败，点击重试");
                    break;
                case STATE_LOADING:
                    mHintView.setText("正在加载...");
                    break;
                case STATE_NO_MORE:
                    mHintView.setText("没有更多了");
                    break;
                default:
                    mHintView.setText("点击加载更多");
                    break;
            }
        }
    }
}
