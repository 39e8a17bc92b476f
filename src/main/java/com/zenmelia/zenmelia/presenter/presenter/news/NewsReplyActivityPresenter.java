/*
 * Drives a screen that lists the replies under one article comment, page by page, in a
 * pull-to-refresh XRecyclerView. initUI stores the comment and author ids, configures the list and
 * requests page 1. Every page goes through initReply, whose callback maps the rows to NewsComment
 * beans, feeds the adapter and re-attaches the item click listener. Pull-down and load-more arrive
 * through the LoadingListener callbacks and reuse initReply; they share isFirst, isRefresh and
 * mNextPage to decide whether to attach the adapter, scroll to the top or stop paging. Tapping a
 * row opens a bottom dialog that offers either reply or delete, depending on whether the row's
 * author is the current user.
 */
package com.zenmelia.zenmelia.presenter.presenter.news;

import android.app.Dialog;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.recyclerview.RecyclerViewUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.news.NewsComment;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.news.NewsComReplyAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.news.INewsReplyActivityPresenter;
import com.zenmelia.zenmelia.presenter.iview.news.INewsReplyView;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @description 文章评论的回复
 */
public class NewsReplyActivityPresenter implements INewsReplyActivityPresenter, XRecyclerView.LoadingListener {

    private static String TAG = "NewsReplyActivityPresenter";

    private INewsReplyView mView;
    private NewsInteractor mInteractor;
    private int mCommentId; // 评论主表id
    private int mCommentUserId; // 发表该条评论的用户id
    /**
     * Holds the rows of the last page mapped by initReply, or the list built by replyComment;
     * replyComment checks it to choose between inserting at the top and starting a fresh list.
     */
    private List<NewsComment> mData;
    private NewsComReplyAdapter mAdapter;
    private XRecyclerView mRecyclerView;

    /**
     * Cleared after the first successful load, so the adapter is set on the RecyclerView once and
     * later loads only notify it.
     */
    private boolean isFirst = true; // 是否首次加载

    private boolean isRefresh = false; // 是否下拉刷新
    private int currentY = 0; // RecyclerView的滑动距离
    private boolean isLoadingData = false; // 判断是否正在加载更多数据
    private boolean isCommentBtn = false; // 点击底部回复按钮时， 将此值设置为true；列表view中的回复按钮点击时，将此值设置为false

    /**
     * Page asked for by the next load-more. It starts at 2 because initUI loads page 1, and
     * onRefresh puts it back to 2.
     */
    private int mNextPage = 2;

    public NewsReplyActivityPresenter(INewsReplyView view, NewsInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
    }

    @Override
    public void initUI(int commentId, int commentUserId) {
        LogUtils.d(TAG, "initUI:" + commentId);
        this.mCommentId = commentId;
        this.mCommentUserId = commentUserId;
        // initRecycler runs first because initReply's callback uses the adapter it creates.
        initRecycler();
        initReply(1);
    }

    private void initRecycler() {
        this.mRecyclerView = mView.getRecyclerView();
        LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(25);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        // This presenter receives the onRefresh and onLoadMore callbacks.
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFootViewText("正在加载...", "到底了");
        mRecyclerView.getFootView().setMinimumHeight(100);

        // The adapter gets the comment author's id along with the view and interactor; it is
        // attached to the RecyclerView only when the first page returns.
        mAdapter = new NewsComReplyAdapter(mCommentUserId, mView, mInteractor);
    }

    private void initReply(int pageNo) {
        // The spinner is hidden again in both callbacks, success or error.
        mView.showLoading(); // 显示正在加载圆圈

        LogUtils.d(TAG, "commentId:" + mCommentId);
        mInteractor.replyList(mCommentId, pageNo, new BaseSubscribe<Response<NewsComment>>() {
            @Override
            public void onSuccess(Response<NewsComment> result) {
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();

                // A non-success code goes to retCodeVerify and nothing else changes: isFirst,
                // mNextPage and the click listener stay as they were.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // Advances only when the returned page is the one load-more would ask for next.
                // With mNextPage 2, page 2 coming back makes it 3, while a page-1 load from initUI
                // or onRefresh leaves it at 2.
                if (pageNo == mNextPage) mNextPage++;

                Map<String, Object> dataMap = result.getData();
                List<Map<String, Object>> reply = (List<Map<String, Object>>) dataMap.get("dataList");

                // On the first load, an empty page shows the empty view. On any later load,
                // refresh included, the footer switches to its no-more state.
                if (reply == null || reply.size() == 0) {
                    mAdapter.setData(Collections.EMPTY_LIST, isRefresh);

                    if (isFirst) {
                        mRecyclerView.setEmptyView(mView.getEmptyView()); // 设置空View
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.setNoMore(true); // 没有更多数据了
                    }
                } else {
                    // Each raw map in dataList becomes one NewsComment bean.
                    mData = (List<NewsComment>) BeanUtil.getInstance()
                            .map2BeanForList(reply, NewsComment.class);
                    LogUtils.d(TAG, "presenter:" + mData.toString());
                    mAdapter.setData(mData, isRefresh);

                    if (isFirst) {
                        mRecyclerView.setAdapter(mAdapter); // 首次加载数据
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }

                    // After a pull-down the list jumps back to the first row; appended pages keep
                    // the scroll position.
                    if(isRefresh){
                        mRecyclerView.scrollToPosition(0);
                    }
                }

                isFirst = false;
                // The click listener is installed again after every successful load, but not after
                // a non-success code or an error.
                setOnClick();
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs before the spinner is hidden.
                super.onError(e);
                mView.hideLoading();
            }
        });
    }

    /**
     * 回复评论接口
     *
     * @param id       评论id
     * @param position 列表位置
     * @param content  回复内容
     */
    @Override
    public void replyComment(int id, int position, String content) {
        // The dialog spinner is hidden in both callbacks.
        mView.showDialogLoading();
        mInteractor.replyComment(id, content, new BaseSubscribe<Response<NewsComment>>() {
            @Override
            public void onSuccess(Response<NewsComment> result) {
                mView.hideDialogLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();

                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                Map<String, Object> dataMap = result.getData();
                // The created reply comes back under info. If it can't be mapped, the method only
                // logs, and no row or toast appears.
                Map<String, Object> info = (Map<String, Object>) dataMap.get("info");
                NewsComment commentBean = BeanUtil.getInstance().map2Bean(info, NewsComment.class);

                if (commentBean == null) {
                    LogUtils.d(TAG, "回复接口返回参数错误");
                    return;
                }
                LogUtils.d(TAG, "comment:" + commentBean.toString());
                ToastUtil.showToast("回复成功");

                // 把新回复加到列表顶部
                if (mData != null && mData.size() > 0) {
                    // When rows exist, the adapter inserts the new bean at position 0.
                    mAdapter.addData(commentBean, 0);
                } else {
                    // With no rows loaded yet, a one-item list is built and passed with true, the
                    // same flag a refresh uses, and the adapter is then notified.
                    mData = new ArrayList<>();
                    mData.add(commentBean);

                    mAdapter.setData(mData, true);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideDialogLoading();
                ToastUtil.showToast("回复失败");
            }
        });
    }

    private void setOnClick() {
        // 具体操作弹框
        mAdapter.setOnItemClickListener((v, id, comUserId, pos) -> {
            LogUtils.d(TAG, "pos:" + pos + "\nid:" + id);
            // A tap that follows too closely on the previous one is dropped before the list moves
            // or a dialog opens.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            // 移动到指定位置
            RecyclerViewUtil.smoothMoveToPosition(mRecyclerView, 0);
            replyDialogShow(id, comUserId, pos);
        });
    }

    /**
     * dialog，回复和删除按钮
     *
     * @param id  文章评论id
     * @param pos recyclerView位置
     */
    private void replyDialogShow(int id, int comUserId, int pos) {
        // A new Dialog and view are built on each tap, and the button handlers below close over
        // this id and pos.
        final Dialog mCenterDialog = new Dialog(mView.getActivity(), R.style.CommentDialogStyle);
        View view = LayoutInflater.from(mView.getActivity()).inflate(R.layout.dialog_comment_reply, null);

        LinearLayout replyBtn = (LinearLayout) view.findViewById(R.id.dialog_comment_reply_reply);
        LinearLayout delBtn = (LinearLayout) view.findViewById(R.id.dialog_comment_reply_del);

        // 点击弹出回复框
        RxView.clicks(replyBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // throttleFirst passes only the first click in each 500 ms window, so a burst of taps
            // triggers one action; the dialog is hidden before the view is asked for the reply
            // box.
            mCenterDialog.hide();
            replyOnClick(id, pos);
        });

        // 点击删除按钮，并删除列表数据
        RxView.clicks(delBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            mCenterDialog.hide();
            // Delete uses the same pos the adapter reported when the row was tapped.
            delComment(id, pos);
        });

        // The current user's id, read from preferences, is compared with the author id passed from
        // the adapter.
        int myUserId = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingId();
        LinearLayout.LayoutParams delLP = (LinearLayout.LayoutParams) delBtn.getLayoutParams();
        LinearLayout.LayoutParams replyLP = (LinearLayout.LayoutParams) replyBtn.getLayoutParams();

        if (myUserId == comUserId) {
            // 判断是否是当前用户的评论，是的话，就显示删除，不显示回复
            delLP.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Height 0 collapses the reply button in place without changing its visibility,
            // leaving only delete.
            replyLP.height = 0;
        } else {
            // For another user's reply the delete button collapses and reply shows.
            delLP.height = 0;
            replyLP.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The modified params are set back so the new heights take effect.
        delBtn.setLayoutParams(delLP);
        replyBtn.setLayoutParams(replyLP);

        mCenterDialog.setContentView(view);
        Window dialogWindow = mCenterDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0); // 必须要写，否则向下无法全屏

        mCenterDialog.show();
    }

    /**
     * 点击回复按钮
     *
     * @param pos 列表位置
     */
    private void replyOnClick(int id, int pos) {
        // Only the id and position are handed on; the view opens the input box, and the presenter
        // keeps no state for this reply.
        mView.showReplyDialog(id, pos);
    }

    /**
     * 删除评论
     *
     * @param id  评论id
     * @param pos recycler位置
     */
    private void delComment(int id, int pos) {
        // The row is taken out and success is shown at once, before the server answers. The
        // request's result is checked only for a non-success code, which goes to retCodeVerify.
        mAdapter.removeData(pos);
        ToastUtil.showToast("删除成功");

        mInteractor.delComment(id, new BaseSubscribe<Response<NewsComment>>() {
            @Override
            public void onSuccess(Response<NewsComment> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();

                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onRefresh() {
        // After a 3 s delay, page 1 is reloaded with isRefresh set, so the callback scrolls to the
        // top, and mNextPage goes back to 2. refreshComplete runs as soon as the request is sent,
        // not when it returns.
        new Handler().postDelayed(() -> {
            isRefresh = true;
            initReply(1);
            mNextPage = 2;
            mRecyclerView.refreshComplete();
        }, 3000);
    }

    /**
     * After 3 s the page in mNextPage is requested. The counter advances only when that page comes
     * back successfully, so a failed page is asked for again by the next load-more.
     */
    @Override
    public void onLoadMore() {
        new Handler().postDelayed(() -> {
            // isRefresh is cleared so the new page goes to the adapter as an appended page and the
            // list keeps its scroll position.
            isRefresh = false;
            initReply(mNextPage);

            isLoadingData = false;
            mRecyclerView.loadMoreComplete();
        }, 3000);
    }
}
