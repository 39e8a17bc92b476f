/*
 * Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (XRecyclerView 1.5.x, not served by any
 * registry), written from the app's calls. A support RecyclerView whose adapter is wrapped so that
 * a pull-to-refresh header sits at position 0, then the views given to addHeaderView, then the
 * app's items, then the load-more footer (LoadingMoreFooter). Pulling the list down past the
 * header's height calls LoadingListener.onRefresh(); coming to rest near the end calls onLoadMore().
 *
 * Positions: the app's adapter binds its own positions (wrapper position minus 1 minus the header
 * count). Item notifications from the app's adapter are passed on unchanged, as the app's adapters
 * already count the refresh header at position 0 (e.g. they notify "index + 1").
 */
package com.jcodecraeer.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_FIRST = 10002;
    private static final float DRAG_RATE = 2f;
    /** Payload sent with forwarded "changed" notifications so rows are re-bound in place. */
    private static final Object REBIND = new Object();

    private final List<View> mHeaderViews = new ArrayList<>();
    private RefreshHeader mRefreshHeader;
    private LoadingMoreFooter mFootView;
    private WrapAdapter mWrapAdapter;
    private final AdapterDataObserver mDataObserver = new DataObserver();
    private View mEmptyView;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    private int limitNumberToCallLoadMore = 1;
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new RefreshHeader(context);
        mFootView = new LoadingMoreFooter(context);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public View getFootView() {
        return mFootView;
    }

    public void setFootViewText(String loading, String noMore) {
        mFootView.setLoadingHint(loading);
        mFootView.setNoMoreHint(noMore);
    }

    /** The stand-in draws every style with the platform's small ProgressBar. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The stand-in draws every style with the platform's small ProgressBar. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLimitNumberToCallLoadMore(int limit) {
        limitNumberToCallLoadMore = limit;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        if (!enabled) {
            mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    /** Ends a pull-to-refresh: the header shows "done" and slides back. */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
        syncItemCount();
    }

    /** Ends a load-more: the footer hides, or keeps the no-more text after setNoMore(true). */
    public void loadMoreComplete() {
        isLoadingData = false;
        mFootView.setState(isNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
        syncItemCount();
    }

    /** true: the footer shows the no-more text and load-more stops until the next pull-to-refresh. */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        mFootView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
        syncItemCount();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        updateEmptyView();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (mWrapAdapter != null) {
            mWrapAdapter.fullSpanForSpecialRows(layout);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop()) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0
                            && mRefreshHeader.getState() < RefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (pullRefreshEnabled && isOnTop() && mRefreshHeader.releaseAction()) {
                    // A refresh starts the list over, so load-more may run again.
                    isNoMore = false;
                    isLoadingData = false;
                    mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
                    if (mLoadingListener != null) {
                        mLoadingListener.onRefresh();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mWrapAdapter == null
                || !loadingMoreEnabled || isLoadingData || isNoMore
                || mRefreshHeader.getState() == RefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return;
        }
        int lastVisible = -1;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child != null) {
                lastVisible = Math.max(lastVisible, layoutManager.getPosition(child));
            }
        }
        // The footer is the last row: load when the rows shown come within the limit of it.
        int footerPosition = mWrapAdapter.getItemCount() - 1;
        // Example: with 10 items, no added headers and the default limit of 1, getItemCount is 12
        // and the footer is position 11, so a load starts once position 10 (the last item) is
        // shown at rest. Unlike the library, which also needs the list to hold more rows than are
        // on screen, a list that fits on one screen starts a load here too.
        if (lastVisible >= footerPosition - limitNumberToCallLoadMore) {
            isLoadingData = true;
            mFootView.setState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null;
    }

    private void updateEmptyView() {
        if (mEmptyView == null || mWrapAdapter == null) {
            return;
        }
        if (mWrapAdapter.adapter.getItemCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * The app's adapters may add items to their lists without a notification and then end the
     * load with loadMoreComplete()/refreshComplete(); the rows are re-bound here in that case.
     */
    private void syncItemCount() {
        if (mWrapAdapter != null && mWrapAdapter.knownCount != mWrapAdapter.adapter.getItemCount()) {
            mWrapAdapter.knownCount = mWrapAdapter.adapter.getItemCount();
            mWrapAdapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (mWrapAdapter != null) {
                mWrapAdapter.knownCount = mWrapAdapter.adapter.getItemCount();
                mWrapAdapter.notifyDataSetChanged();
            }
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Sends the REBIND payload, which the library does not. With a payload, the default
            // item animator keeps the row's holder and re-binds it in place rather than
            // cross-fading a new one. The app's adapter still gets an empty payload list (see
            // onBindViewHolder).
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount, REBIND);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload == null ? REBIND : payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.knownCount += itemCount;
            mWrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.knownCount -= itemCount;
            mWrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            for (int i = 0; i < itemCount; i++) {
                mWrapAdapter.notifyItemMoved(fromPosition + i, toPosition + i);
            }
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter adapter;
        int knownCount;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            this.knownCount = adapter.getItemCount();
            setHasStableIds(adapter.hasStableIds());
        }

        int headersCount() {
            return mHeaderViews.size();
        }

        boolean isSpecialType(int viewType) {
            return viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER
                    || (viewType >= TYPE_HEADER_FIRST && viewType < TYPE_HEADER_FIRST + headersCount());
        }

        boolean isSpecialPosition(int position) {
            return position < 1 + headersCount() || (loadingMoreEnabled && position == getItemCount() - 1);
        }

        @Override
        public int getItemCount() {
            return 1 + headersCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < 1 + headersCount()) {
                return TYPE_HEADER_FIRST + position - 1;
            }
            if (loadingMoreEnabled && position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 1 - headersCount());
        }

        @Override
        public long getItemId(int position) {
            if (isSpecialPosition(position)) {
                return Long.MIN_VALUE + getItemViewType(position);
            }
            return adapter.getItemId(position - 1 - headersCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(mFootView);
            }
            if (viewType >= TYPE_HEADER_FIRST && viewType < TYPE_HEADER_FIRST + headersCount()) {
                return new SimpleViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_FIRST));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isSpecialPosition(position)) {
                adapter.onBindViewHolder(holder, position - 1 - headersCount());
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isSpecialPosition(position)) {
                return;
            }
            int adjusted = position - 1 - headersCount();
            if (payloads.isEmpty() || payloads.contains(REBIND)) {
                adapter.onBindViewHolder(holder, adjusted, Collections.emptyList());
            } else {
                adapter.onBindViewHolder(holder, adjusted, payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            fullSpanForSpecialRows(recyclerView.getLayoutManager());
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (isSpecialType(holder.getItemViewType())) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!isSpecialType(holder.getItemViewType())) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!isSpecialType(holder.getItemViewType())) {
                adapter.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            if (!isSpecialType(holder.getItemViewType())) {
                return adapter.onFailedToRecycleView(holder);
            }
            return false;
        }

        /** In a grid the header, the headers and the footer take a whole row. */
        void fullSpanForSpecialRows(LayoutManager layoutManager) {
            if (!(layoutManager instanceof GridLayoutManager)) {
                return;
            }
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup appLookup = grid.getSpanSizeLookup();
            if (appLookup instanceof SpecialRowLookup) {
                return;
            }
            grid.setSpanSizeLookup(new SpecialRowLookup(grid, appLookup));
        }
    }

    private class SpecialRowLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup appLookup;

        SpecialRowLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup appLookup) {
            this.grid = grid;
            this.appLookup = appLookup;
        }

        @Override
        public int getSpanSize(int position) {
            if (mWrapAdapter == null || mWrapAdapter.isSpecialPosition(position)) {
                return grid.getSpanCount();
            }
            return appLookup.getSpanSize(position - 1 - mWrapAdapter.headersCount());
        }
    }

    /** The pull-to-refresh row: its height follows the finger; past the content height a release refreshes. */
    private static class RefreshHeader extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;
        static final int STATE_DONE = 3;

        private final int mContentHeight;
        private final ProgressBar mProgress;
        private final TextView mStatus;
        private int mState = STATE_NORMAL;
        private ValueAnimator mAnimator;

        /**
         * Shows only a spinner and a status text; the library's ArrowRefreshHeader also has an
         * arrow that turns at the release point and a last-refresh time.
         */
        RefreshHeader(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            mContentHeight = (int) (60 * density + 0.5f);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(HORIZONTAL);
            content.setGravity(Gravity.CENTER);
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            int size = (int) (20 * density + 0.5f);
            content.addView(mProgress, new LayoutParams(size, size));
            mStatus = new TextView(context);
            mStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mStatus.setTextColor(0xff999999);
            LayoutParams statusLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            statusLp.leftMargin = (int) (8 * density + 0.5f);
            content.addView(mStatus, statusLp);
            addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mContentHeight));
            setState(STATE_NORMAL);
        }

        int getState() {
            return mState;
        }

        int getVisibleHeight() {
            ViewGroup.LayoutParams lp = getLayoutParams();
            return lp == null ? 0 : Math.max(lp.height, 0);
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = Math.max(height, 0);
            setLayoutParams(lp);
        }

        void setState(int state) {
            mState = state;
            mProgress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
            switch (state) {
                case STATE_RELEASE_TO_REFRESH:
                    mStatus.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    mStatus.setText("正在刷新...");
                    break;
                case STATE_DONE:
                    mStatus.setText("刷新完成");
                    break;
                default:
                    mStatus.setText("下拉刷新");
                    break;
            }
        }

        void onMove(float delta) {
            if (getVisibleHeight() > 0 || delta > 0) {
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                if (mState == STATE_DONE) {
                    setState(STATE_NORMAL);
                }
                setVisibleHeight((int) (getVisibleHeight() + delta));
                if (mState <= STATE_RELEASE_TO_REFRESH) {
                    setState(getVisibleHeight() > mContentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /** Returns true when this release starts a refresh. */
        boolean releaseAction() {
            boolean starts = false;
            if (getVisibleHeight() > mContentHeight && mState < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                starts = true;
            }
            if (getVisibleHeight() > 0) {
                animateTo(mState == STATE_REFRESHING ? mContentHeight : 0);
            }
            return starts;
        }

        void refreshComplete() {
            if (mState != STATE_REFRESHING) {
                return;
            }
            setState(STATE_DONE);
            postDelayed(() -> animateTo(0), 200);
        }

        private void animateTo(int target) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mAnimator = ValueAnimator.ofInt(getVisibleHeight(), target);
            mAnimator.setDuration(300);
            mAnimator.addUpdateListener(animation -> {
                setVisibleHeight((int) animation.getAnimatedValue());
                if (target == 0 && getVisibleHeight() == 0 && mState == STATE_DONE) {
                    setState(STATE_NORMAL);
                }
            });
            mAnimator.start();
        }
    }
}
