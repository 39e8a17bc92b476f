/*
 * Presents one video's comment list and keeps its on-screen comment count in step with what is
 * loaded, deleted or posted. initUI stores the video id and starting count, sets up the list and
 * asks for page 1. Every load, refresh and load-more goes through initData, which shares the
 * isFirst, isRefresh and mNextPage flags with onRefresh and onLoadMore. A click on the user's own
 * comment opens a bottom dialog whose delete action calls delComment. sendComment posts text and
 * puts the returned comment at the top of the list.
 */
package com.zenmelia.zenmelia.presenter.presenter.video;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.video.VideoComment;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.video.VideoComAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.video.IVideoComPresenter;
import com.zenmelia.zenmelia.presenter.iview.video.IVideoComView;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class VideoComPresenter implements IVideoComPresenter, XRecyclerView.LoadingListener {
    private static final String TAG = "VideoComPresenter";

    private IVideoComView mView;
    private VideoInteractor mInteractor;
    /**
     * Set only by initUI, so initUI must run before any load, send or delete request uses it.
     */
    private int mVideoId;
    /**
     * Local mirror of the count shown in the header: raised by 1 after a successful send and
     * lowered by 1 (never below 0) after a successful delete.
     */
    private int mCommentNum;
    /**
     * True until the first successful page response, which is the only one that attaches the
     * adapter; later responses just notify it.
     */
    private boolean isFirst = true;
    private boolean isRefresh = false;
    /**
     * Next page for load-more; starts at 2 because initUI already asks for page 1.
     */
    private int mNextPage = 2;
    /**
     * Holds the comments from the most recently parsed non-empty page, not every loaded page;
     * setCommentPage checks it to choose between inserting and rebuilding.
     */
    private List<VideoComment> mData;
    private XRecyclerView mRecyclerView;
    private VideoComAdapter mAdapter;

    public VideoComPresenter(IVideoComView view, VideoInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initUI(int videoId, int comNum) {
        this.mVideoId = videoId;
        this.mCommentNum = comNum;
        initView();
        // 设置评论总数
        mView.getNumCom().setText(StringUtil.formatNum(mCommentNum) + "条评论");
    }

    private void initView() {
        // The adapter has to exist before initRecyclerView, because the page-1 request it starts
        // uses the adapter in its callback.
        mAdapter = new VideoComAdapter(mView, mInteractor);
        initRecyclerView();
    }

    private void initRecyclerView() {
        this.mRecyclerView = mView.getRecyclerView();
        // Kept hidden until the first response arrives, which then shows it together with either
        // the comments or the empty view.
        mRecyclerView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mView.getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(25);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        // Pull-to-refresh is off, so onRefresh runs only when something else calls it.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFootViewText("正在加载...", "到底了");
        mRecyclerView.getFootView().setMinimumHeight(100);
        // 初始化数据
        initData(1);
    }


    private void initData(int page) {
        LogUtils.d(TAG, "videoId:" + mVideoId + "---->" + "page:" + page);
        mView.showLoading();
        // Every response, whatever the page, goes through this one callback; the isFirst and
        // isRefresh flags decide how the list is updated.
        mInteractor.getVideoComList(mVideoId, page, new BaseSubscribe<Response<VideoComment>>() {
            @Override
            public void onSuccess(Response<VideoComment> commentResponse) {
                mView.hideLoading();
                int retCode = commentResponse.getRecode();
                String retMsg = commentResponse.getMsg();
                if (!commentResponse.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // Only a successful answer for the awaited page moves the counter on. For example,
                // with mNextPage at 2, a good page 2 makes it 3, while page 1 from initUI or a
                // refresh leaves it at 2.
                if (page == mNextPage) mNextPage++;
                List<Map<String, Object>> commentData =
                        (List<Map<String, Object>>) ((Map) commentResponse.getData()).get("dataList");
                if (commentData == null || commentData.size() == 0) {
                    // An empty page still reaches the adapter with the current refresh flag. The
                    // first time, this shows the empty view; later, it marks the list as having no
                    // more pages.
                    mAdapter.setData(Collections.emptyList(), isRefresh);
                    if (isFirst) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mRecyclerView.setEmptyView(mView.getEmptyView());
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mData = BeanUtil.getInstance().map2BeanForList(commentData, VideoComment.class);
                    mAdapter.setData(mData, isRefresh);
                    if (isFirst) {
                        mRecyclerView.setAdapter(mAdapter);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    // A refresh replaces the list from page 1, so the view jumps back to the first
                    // row.
                    if (isRefresh) {
                        mRecyclerView.scrollToPosition(0);
                    }
                }
                isFirst = false;
                // Runs after every successful load and sets the item listener again each time.
                setOnClick();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.hideLoading();
            }
        });


    }

    private void setOnClick() {
        // 条目点击事件
        mAdapter.setOnItemClickListener(new VideoComAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int commentId, int userId, int position) {
                LogUtils.d(TAG, "pos:" + position);
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // 只有当前用户自己的评论才弹出操作框
                int myId = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingId();
                // The token check runs only when the clicked comment belongs to the stored user
                // id; both must pass for the dialog to open.
                if (myId == userId && mView.tokenVerify()) {
                    replyDialogShow(commentId, userId, position);
                }
            }
        });


    }

    private void replyDialogShow(final int id, final int userId, final int position) {
        final Dialog mCenterDialog = new Dialog(mView.getActivity(), R.style.CommentDialogStyle);
        View view = LayoutInflater.from(mView.getActivity()).inflate(R.layout.dialog_comment_reply, null);

        LinearLayout replyBtn = (LinearLayout) view.findViewById(R.id.dialog_comment_reply_reply);
        LinearLayout delBtn = (LinearLayout) view.findViewById(R.id.dialog_comment_reply_del);
        //防止快速点击
        Observable<Void> replyClick = RxView.clicks(replyBtn).throttleFirst(500, TimeUnit.MILLISECONDS);
        replyClick.subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mCenterDialog.hide();
            }
        });
        //防止快速点击
        Observable<Void> delClick = RxView.clicks(delBtn).throttleFirst(500, TimeUnit.MILLISECONDS);
        delClick.subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mCenterDialog.hide();
                delComment(id, position);
            }
        });

        // 隐藏回复按钮
        replyBtn.setVisibility(View.GONE);
        int myId = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingId();

        // Sets each button's height, 0 or WRAP_CONTENT, so only one of delete or reply takes
        // space: delete when the comment's user is the stored user.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) delBtn.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) replyBtn.getLayoutParams();
        if (myId == userId) {
            // 自己的话显示删除操作
            params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params2.height = 0;
        } else {
            params1.height = 0;
            params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        delBtn.setLayoutParams(params1);
        replyBtn.setLayoutParams(params2);

        //初始化显示的view
        mCenterDialog.setContentView(view);//自定义布局应该在这里添加，要在dialog.show()的前面
        // Pinned to the bottom with no decor padding, so the dialog sits flush against the lower
        // screen edge.
        Window dialogWindow = mCenterDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//设置显示在底部
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        mCenterDialog.show();//显示对话框
    }

    /**
     * position is the adapter index captured when the item was clicked.
     */
    private void delComment(final int commentId, int position) {
        // The row and the success toast come before the server replies; only the count update
        // waits for a successful response.
        mAdapter.removeData(position);
        ToastUtil.showToast("删除成功");
        mInteractor.delComment(commentId, new BaseSubscribe<Response<VideoComment>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<VideoComment> videoCommentResponse) {
                int retCode = videoCommentResponse.getRecode();
                String retMsg = videoCommentResponse.getMsg();
                if (!videoCommentResponse.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // The guard keeps the count from going negative: 1 becomes 0, but 0 stays 0.
                if (mCommentNum > 0) {
                    mView.getNumCom().setText(StringUtil.formatNum(mCommentNum - 1) + "条评论");
                    mCommentNum = mCommentNum - 1;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }


    /**
     * Reloads the comments from page 1, in the same form as onLoadMore.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                isRefresh = true;
                initData(1);
                mRecyclerView.refreshComplete();
                // Reset right after sending page 1; the response cannot move it, since page 1
                // never equals 2.
                mNextPage = 2;
            }
        }, 3000L);
    }

    @Override
    public void onLoadMore() {
        // The next page is requested after a 3 second delay. loadMoreComplete runs straight after
        // the request is sent; the page goes up only when it returns successfully, so a failed page
        // is retried rather than skipped.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Cleared so that the page-1 scroll-to-top and the refresh behaviour of setData
                // apply only to refresh calls.
                isRefresh = false;
                initData(mNextPage);
                mRecyclerView.loadMoreComplete();
            }
        }, 3000L);
    }

    @Override
    public void sendComment(String commentContent) {
        sendCommentData(commentContent);
    }

    /**
     * Fills a comment with the stored user's type, id, name (prefixed with "@") and icon, and
     * stamps it with the current time in milliseconds.
     */
    private VideoComment sendSetUserInfo(VideoComment videoComment) {
        // 获取默认评论用户属性
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        int type = p.getSettingType();
        int id = p.getSettingId();
        String name = p.getSettingUserName();
        String icon = p.getSettingIcon();
        videoComment.setCommentName("@" + name);
        videoComment.setCommentIcon(icon);
        videoComment.setCommentId(id);
        videoComment.setCommentType(type);
        long publishDate = System.currentTimeMillis();
        videoComment.setGmtCreateLong(publishDate);
        return videoComment;
    }

    // 在第一页插入
    private void setCommentPage(VideoComment comment) {
        // Scrolls to the top first, so that the new first item is in view.
        RecyclerViewUtil.smoothMoveToPosition(mRecyclerView, 0);
        // If a page is already loaded, the comment is inserted at index 0; if not, a one-item list
        // is built and passed as a refresh.
        if (mData != null && mData.size() > 0) {
            mAdapter.addData(comment, 0);
        } else {
            mData = new ArrayList<>();
            mData.add(comment);
            mAdapter.setData(mData, true);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void sendCommentData(String comment) {
        mView.showDialogLoading();
        mInteractor.sendComment(mVideoId, comment, new BaseSubscribe<Response<VideoComment>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<VideoComment> result) {
                mView.hideDialogLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // Expects the payload to be a map whose "info" entry holds the created comment's
                // fields.
                Map<String, Object> commentMap = (Map<String, Object>) ((Map) result.getData()).get("info");
                VideoComment videoComment = BeanUtil.getInstance().map2Bean(commentMap, VideoComment.class);
                // If the fields cannot be turned into a comment, nothing is added and the count
                // stays the same; the loading dialog is already hidden above.
                if (videoComment == null) {
                    LogUtils.d(TAG, "评论接口返回参数错误");
                    return;
                }
                LogUtils.d(TAG, "comment:" + videoComment.toString());
                // 刷新recyclerview添加一条评论
                setCommentPage(videoComment);
                // Shows the count plus one before storing it, for example 9 comments becomes
                // "10条评论".
                mView.getNumCom().setText(StringUtil.formatNum(mCommentNum + 1) + "条评论");
                mCommentNum = mCommentNum + 1;
                ToastUtil.showToast("发送成功");
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.hideDialogLoading();

            }
        });
    }
}
