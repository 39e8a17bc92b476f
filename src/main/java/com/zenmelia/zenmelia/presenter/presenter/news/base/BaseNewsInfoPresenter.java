/*
 * Runs a news or post detail screen on behalf of an IBaseNewsInfoView. It builds a paged comment
 * list in an XRecyclerView, fills the author header and its pinned top-bar copy, and sends
 * comment, reply, delete, like, collect and follow requests through NewsInteractor, updating views
 * inside each BaseSubscribe callback. initUI is the entry point: it loads icons and sets up the
 * list, requests comment page 1, hands page-info loading to the subclass's initInfo, and starts
 * the scroll listener. Paging state in isFirst, isRefresh, isNoMore, isLoadingData and mNextPage
 * is shared by initCom, onRefresh, onLoadMore and loadingData. Follow and collect state live in
 * view tags "0"/"1".
 */
package com.zenmelia.zenmelia.presenter.presenter.news.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.event.Notify;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.convert.ConvertUtil;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.zenmelia.zenmelia.common.utils.format.TimeFormat;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.recyclerview.RecyclerViewUtil;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.news.NewsComment;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.news.NewsComAdapter;
import com.zenmelia.zenmelia.presenter.iview.news.base.IBaseNewsInfoView;
import com.zenmelia.zenmelia.presenter.presenter.base.BaseObserverPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply page info and click wiring. Because this class is the
 * XRecyclerView.LoadingListener registered in initView, the list's load-more and refresh callbacks
 * arrive at onLoadMore and onRefresh below.
 */
public abstract class BaseNewsInfoPresenter extends BaseObserverPresenter implements XRecyclerView.LoadingListener {
    /**
     * Log tag used by every LogUtils.d call in this class.
     */
    private static String TAG = BaseNewsInfoPresenter.class.getSimpleName();

    /**
     * Filled in initView, so initCollect and newsCollect show null drawables unless initUI has run
     * first.
     */
    protected Drawable mLikeUnselect, mLikeSelected, mCollectUnselect, mCollectSelected; // 点赞、收藏图标

    /**
     * Created in initView but attached to the recycler only when the first comment page succeeds.
     * Until then, setCommentPage and replyComment act on an adapter the list is not yet showing.
     */
    protected NewsComAdapter mAdapter;

    /**
     * True until the first successful comment page. initCom uses it to choose between setAdapter,
     * on the first load, and notifyDataSetChanged, on later loads. An error leaves it true, so the
     * next success still attaches the adapter.
     */
    private boolean isFirst = true;

    /**
     * Set by onRefresh and cleared by onLoadMore. initCom passes it to setData and uses it to
     * decide whether to scroll back to row 0. The first load from initUI runs with false.
     */
    private boolean isRefresh = false; //当前是刷新

    /**
     * Source of every widget this presenter touches. Nothing is cached apart from mRecyclerView.
     */
    private IBaseNewsInfoView mView;

    /**
     * Taken from the view in initView. Every list operation goes through this reference.
     */
    private XRecyclerView mRecyclerView; // 新闻评论列表

    /**
     * Holds the most recent non-empty page parsed in initCom. setCommentPage reads it to choose
     * between inserting a new comment and building a one-item list.
     */
    private List<NewsComment> mData;

    /**
     * Shared with NewsComAdapter, which receives the same instance in initView.
     */
    protected NewsInteractor mInteractor;

    /**
     * Written only by the scroll listener, so it stays 0 until the user first scrolls. commentBtn
     * and setCommentPage compare it with the header's bottom edge.
     */
    private int currentY = 0; // 当前距离顶部的距离

    /**
     * Re-entry guard for loadingData. onLoadMore clears it right after starting the request.
     */
    private boolean isLoadingData = false;

    /**
     * Set when a load after the first returns an empty list. After that, loadingData only switches
     * the footer to its no-more state and issues no request.
     */
    private boolean isNoMore = false;

    private boolean isCommentBtn = false;

    /**
     * Page 1 is loaded by initUI and by onRefresh, so the next page to fetch starts at 2.
     * It goes up only when the requested page comes back successfully, so a failed page is asked
     * for again.
     */
    private int mNextPage = 2; // 滚动载入更多Index

    /**
     * Publisher id recorded by newsUser or newsUserTop and sent by follow(). It is 0 until one of
     * them runs.
     */
    private int mMediaUserId = 0; //关注用户id

    /**
     * Gates sendComment and commentBtn, which both show a loading toast while it is false. This
     * class only initializes it to false.
     */
    protected boolean mInfoLoadingDone = false; // 是否加载完成页面信息

    /**
     * 初始化参数
     */
    public BaseNewsInfoPresenter(IBaseNewsInfoView newsInfoView, NewsInteractor newsInteractor) {
        // The constructor only stores its collaborators. No view is touched until initUI.
        mView = newsInfoView;
        mInteractor = newsInteractor;
    }

    /**
     * Set by initUI. Read for the comment list, send-comment and collect requests, and the
     * list-refresh broadcasts.
     */
    protected int mNewsId; //当前新闻id
    /**
     * Shown comment count. It starts at 0 here, rises by one after a sent comment and falls by one
     * after a deleted comment, but never below 0.
     */
    protected int mCommentNum; //评论数
    protected int mLikeNum; //点赞数

    /**
     * 初始化界面与数据
     *
     * @param newsId
     */
    protected void initUI(int newsId) {
        // Must be assigned before initCom, whose request reads mNewsId.
        mNewsId = newsId;
        mView.showProgressLoading();
        // Has to come before initCom, because initCom's callback uses mAdapter and mRecyclerView,
        // which are created here.
        initView();
        // Requests page 1. mNextPage already starts at 2 for the first load-more.
        initCom(1);
        // The subclass loads the article itself. This class only consumes the News it later passes
        // to initUser, initCollect and similar methods.
        initInfo(newsId);
        // Registered last, once the view's scroll container is known to be set up.
        setScrollListener();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // All four icons are resolved against the application context, not the activity.
        mLikeUnselect = ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.btn_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.btn_like_selected);
        mCollectUnselect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.news_collect_unselect);
        mCollectSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.news_collect_selected);
        //初始化recyclerView
        mRecyclerView = mView.getRecyclerView();
        LinearLayoutManager layout = new LinearLayoutManager(mView.getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layout);
        mRecyclerView.setRefreshProgressStyle(25);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        // Pull-to-refresh is off and load-more is on, so the listener registered next is used for
        // loading further pages at the end of the list.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setHasFixedSize(true);
        // Footer labels for the loading state and the reached-the-end state.
        mRecyclerView.setFootViewText("正在加载...", "到底了");
        // Gives the footer a minimum height of 100 pixels, so its state text has room.
        mRecyclerView.getFootView().setMinimumHeight(100);
        // Built with the same view and interactor as this presenter.
        mAdapter = new NewsComAdapter(mView, mInteractor); // 评论列表
    }

    /**
     * 平滑移动到对应位置
     *
     * @param position
     */
    private void smoothMoveToPosition(int position) {
        // Delegates to RecyclerViewUtil with the recycler's own position numbering.
        RecyclerViewUtil.smoothMoveToPosition(mRecyclerView, position);
    }

    /**
     * 发表评论
     *
     * @param content
     */
    protected void sendComment(String content) {
        // Blocks sending until the page info has loaded, because the request and the later count
        // update depend on it.
        if (!mInfoLoadingDone) {
            ToastUtil.showToast("页面加载中...");
            return;
        }
        sendCommentData(content);
    }

    /**
     * 回复
     *
     * @param id
     * @param position
     * @param content
     */
    protected void replyComment(int id, int position, String content) {
        // The dialog spinner is hidden in both onSuccess and onError, so each path clears it.
        mView.showDialogLoading();
        mInteractor.replyComment(id, content, new BaseSubscribe<Response<NewsComment>>() {
            @Override
            public void onSuccess(Response<NewsComment> result) {
                mView.hideDialogLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()) {
                    // The holder is looked up at position + 1 while the adapter is given position
                    // itself. findViewHolderForAdapterPosition returns null when that row is not
                    // currently laid out.
                    mAdapter.addReply(mRecyclerView.findViewHolderForAdapterPosition(position + 1), position);
                    ToastUtil.showToast("回复成功");
                } else {
                    // Server-side failures are passed to BaseConfig.retCodeVerify with the
                    // activity, code and message, and no local toast is shown.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Runs BaseSubscribe's default error handling first, then clears the spinner and
                // shows the failure toast.
                super.onError(e);
                mView.hideDialogLoading();
                ToastUtil.showToast("回复失败");
            }
        });
    }

    /**
     * 调整评论后界面
     *
     * @param comment
     */
    private void setCommentPage(NewsComment comment) {
        // Scrolls the outer scroll view so the comment list's top edge meets the viewport top,
        // then puts the new comment first in the list.
        int headerBottomY = mView.getHeaderLin().getBottom();
        if (currentY < headerBottomY) {
            mView.getScroll().scrollTo(0, mRecyclerView.getTop());
        } else {
            mView.getScroll().scrollTo(0, mRecyclerView.getTop());
        }
        // With rows already loaded, the comment is inserted at index 0. Otherwise a fresh one-item
        // list replaces the adapter data with the refresh flag true, and the adapter is notified.
        if (mData != null && mData.size() > 0) {
            mAdapter.addData(comment, 0);
        } else {
            mData = new ArrayList<>();
            mData.add(comment);
            mAdapter.setData(mData, true);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化用户信息
     *  @param comment
     *
     */
    private NewsComment sendSetUserInfo(NewsComment comment) {
        // Fills a comment from the logged-in user's saved preferences: type, ids, name and icon.
        // Type 2 adds the media tab name, and any other type adds group title, forum count, points
        // and level. The same object is returned, stamped with the current time.
        NewsComment resultComment;
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        int type = p.getSettingType();
        int myId = p.getSettingId();
        long uId = p.getSettingUId();
        String myName = p.getSettingUserName();
        String myIcon = p.getSettingIcon();
        //设置基础数据
        comment.setCommentType(type);
        comment.setCommentId(myId);
        comment.setCommentUid(uId);
        comment.setCommentName(myName);
        comment.setCommentIcon(myIcon);
        //设置类型数据
        if (type == 2) { //自媒体
            resultComment = setMediaUserInfo(comment);
        } else { // 普通用户
            resultComment = setNormalUserInfo(comment);
        }
        // Device clock time in epoch milliseconds, used as the creation time.
        long publishDate = System.currentTimeMillis();
        resultComment.setGmtCreateLong(publishDate);
        return resultComment;
    }

    /**
     * 添加用户媒体号信息
     *
     * @param comment
     */
    private NewsComment setMediaUserInfo(NewsComment comment) {
        // Only the media tab name is copied for type-2 users.
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        String myMediaTab = p.getSettingMediaTabName();
        comment.setCommentMediaTabName(myMediaTab);
        return comment;
    }

    /**
     * 添加用户普通用户信息
     *
     * @param comment
     */
    private NewsComment setNormalUserInfo(NewsComment comment) {
        // Type-other users get the four forum profile values from preferences.
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        String myGroupTitle = p.getSettingGroupTitle();
        int level = p.getSettingLevel();
        int myForumNum = p.getSettingForumNum();
        int point = p.getSettingPoint();
        comment.setCommentGroupTitle(myGroupTitle);
        comment.setCommentForumNum(myForumNum);
        comment.setCommentPoint(point);
        comment.setCommentLevel(level);
        return comment;
    }

    /**
     * 发送评论
     *
     * @param content
     */
    private void sendCommentData(final String content) {
        // The dialog spinner is hidden first in both callbacks, before any other handling.
        mView.showDialogLoading();
        mInteractor.sendComment(mNewsId, content, new BaseSubscribe<Response<NewsComment>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<NewsComment> result) {
                mView.hideDialogLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // A failed result code stops here, so the list and count stay unchanged.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                // The response data is read as a Map, and its "info" entry is converted into a
                // NewsComment by BeanUtil.
                NewsComment comment = BeanUtil.getInstance().map2Bean((Map) ((Map) result.getData()).get("info"), NewsComment.class);
                // If conversion yields null, only a debug log is written. The spinner is already
                // gone, and the list and count are untouched.
                if (comment == null) {
                    LogUtils.d(TAG,"评论接口返回参数错误");
                    return;
                }
                LogUtils.d(TAG, "comment:" + comment.toString());
                // 调整评论页面楼层
                setCommentPage(comment);
                //增加评论数
                mView.getComNum().setText(""+StringUtil.formatNum(mCommentNum+1));
                mCommentNum++;
                ToastUtil.showToast("发送成功");
                // 发送评论成功界面更新通知
                sendComNotify(mNewsId);

            }

            @Override
            public void onError(Throwable e) {
                // Hides the spinner before BaseSubscribe's own error handling runs.
                mView.hideDialogLoading();
                super.onError(e);
            }
        });
    }

    /**
     * 滑动底端自动加载更多
     */
    protected void loadingData() {
        // Called when the list reaches its end. getFootView returns a plain View, so the footer
        // state is set only after an instanceof check confirms a LoadingMoreFooter.
        if (isNoMore) {
            if (mRecyclerView.getFootView() instanceof LoadingMoreFooter) {
                ((LoadingMoreFooter)mRecyclerView.getFootView()).setState(LoadingMoreFooter.STATE_NOMORE);
            }
            return;
        }
        // Drops calls that arrive while the guard is still set.
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        if (mRecyclerView.getFootView() instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter)mRecyclerView.getFootView()).setState(LoadingMoreFooter.STATE_LOADING);
        }
        // Footer is set to loading just before; onLoadMore then requests mNextPage.
        onLoadMore();
    }

    /**
     * 评论按钮点击
     */
    protected void commentBtn() {
        // Same page-info gate as sendComment.
        if (!mInfoLoadingDone) {
            ToastUtil.showToast("页面加载中...");
            return;
        }
        // Below the header, the scroll view moves to headerBottomY. Example: bottom 800 and
        // scrollY 300 gives smoothScrollTo(0, 800). At or past the header, it jumps back to
        // the top.
        int headerBottomY = mView.getHeaderLin().getBottom();
        if (currentY < headerBottomY) {
            mView.getScroll().smoothScrollTo(0, headerBottomY);
        } else {
            mView.getScroll().scrollTo(0, 0);
        }
    }

    /**
     * 界面滑动事件
     */
    private void setScrollListener() {
        // The lambda is cast to NestedScrollView.OnScrollChangeListener to select the
        // NestedScrollView overload of setOnScrollChangeListener.
        mView.getScroll().setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //何时切换标题栏
            currentY = scrollY;
            // Once the scroll passes the author row's bottom edge, the title text gives way to the
            // pinned author bar. For example, with a bottom of 400, scrollY 450 shows the bar and
            // scrollY 399 shows the title.
            if (mView.getUserRel().getBottom() <= currentY) {
                mView.getTopbarTitleTextView().setVisibility(View.GONE);
                mView.getTopLayout().setVisibility(View.VISIBLE);
            } else {
                mView.getTopbarTitleTextView().setVisibility(View.VISIBLE);
                mView.getTopLayout().setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化作者信息
     *
     * @param news
     */
    protected void initUser(final News news) {
        // Fills the in-page author row, then branches on news type: type 2 goes to forumUser and
        // every other type to newsUser.
        ImageUtil.setImageUrlForIcon(news.getIcon(), mView.getIcon(), false);
        // Fake bold is applied through the paint, not the typeface.
        mView.getName().getPaint().setFakeBoldText(true);
        mView.getName().setText(news.getUsername());
        if (news.getType() == 2) { //论坛用户
            forumUser(news);
        } else {
            newsUser(news);
        }
    }

    /**
     * 初始化作者信息(置顶)
     *
     * @param news
     */
    @SuppressLint("DefaultLocale")
    protected void initUserTop(final News news) {
        // Fills the pinned bar. The count text comes from String.format with the article number,
        // and the rest is delegated to newsUserTop for every news type.
        ImageUtil.setImageUrlForIcon(news.getIcon(), mView.getTopUserImg(), false);
        mView.getTopUserName().setText(news.getUsername());
        mView.getTopNewsNum().setText(String.format("%d篇文章", news.getNewsNum()));
        newsUserTop(news);
    }

    /**
     * 论坛用户栏
     *
     * @param news
     */
    @SuppressLint("SetTextI18n")
    private void forumUser(News news) {
        //媒体号标签
        String label = news.getMediaTabName();
        if (StringUtil.isNullString(label)) {
            mView.getLabel().setVisibility(View.GONE);
        } else {
            mView.getLabel().setVisibility(View.GONE);
        }
        //用户等级
        String grouptitle = news.getGrouptitle();
        // For forum posts, the group title is shown in the view that newsUser uses for the date.
        mView.getDate().setText(grouptitle);
        //帖子数量
        int forumNum = news.getForumNum();
        // The dot and tab views show the post count as " | " followed by the formatted number and
        // the posts label.
        mView.getDot().setVisibility(View.VISIBLE);
        mView.getTab().setVisibility(View.VISIBLE);
        mView.getDot().setText(" | ");
        mView.getTab().setText(StringUtil.formatNum(forumNum) + "帖子");
        //积分
        int pointsNum = news.getPoint();
        mView.getPointsText().setVisibility(View.VISIBLE);
        mView.getPointsText().setText(StringUtil.formatNum(pointsNum) + "积分");
        //徽章
        mView.getBadgeLin().setVisibility(View.VISIBLE);
        initBadge(news);
        //用户等级
        mView.getLevelLin().setVisibility(View.VISIBLE);
        initLevel(news);
        //关注按钮
        mView.getFollowBtn().setVisibility(View.INVISIBLE);
        // throttleFirst(500 ms) accepts the first tap and drops further taps for half a second.
        // Forum users open the personal page by uid with mode 2.
        RxView.clicks(mView.getIcon())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mView.toPersonalActivity(news.getUid(), 2));
    }

    /**
     * 新闻用户栏
     *
     * @param news
     */
    @SuppressLint("SetTextI18n")
    private void newsUser(News news) {
        //媒体号标签
        String label = news.getMediaTabName();
        // A non-empty tab name is mapped through BaseConfig.getMediaLabel before being shown. An
        // empty or null one hides the label.
        if (StringUtil.isNullString(label)) {
            mView.getLabel().setVisibility(View.GONE);
        } else {
            mView.getLabel().setVisibility(View.VISIBLE);
            label = BaseConfig.getMediaLabel(label);
            mView.getLabelText().setText(label);
        }
        //更新时间
        long publishDate = news.getGmtCreateLong();
        // The formatted time is written and then hidden, so the date view does not take space in
        // this mode.
        mView.getDate().setText(TimeFormat.formatInHour(publishDate));
        mView.getDate().setVisibility(View.GONE);
        //作者信息
        String tab = news.getAuthor();
        // A missing author hides the tab view. Otherwise the tab reads "作者:" plus the author.
        if (StringUtil.isNullString(tab)) {
            mView.getDot().setVisibility(View.GONE);
            mView.getTab().setVisibility(View.GONE);
        } else {
            mView.getDot().setVisibility(View.GONE);
            mView.getTab().setVisibility(View.VISIBLE);
            mView.getDot().setText("·");
            mView.getTab().setText("作者:" + tab);
        }
        //积分
        mView.getPointsText().setVisibility(View.GONE);
        //徽章
        mView.getBadgeLin().setVisibility(View.GONE);
        //用户等级
        mView.getLevelLin().setVisibility(View.GONE);
        //关注按钮
        mView.getFollowBtn().setVisibility(View.VISIBLE);
        //关注按钮状态
        int isFollow = news.getUserCollect();
        LogUtils.d(TAG, "isFollow:" + isFollow);
        // 0 means not followed, and any other value is treated as followed.
        if (isFollow == 0) {
            followBtnState(false);
        } else {
            followBtnState(true);
        }
        // Saved so that follow() can send this publisher's id.
        mMediaUserId = news.getPublisher();
        //跳转
        RxView.clicks(mView.getIcon())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mView.toPersonalActivity(String.valueOf(news.getPublisher()), 1));
        // Both the icon and the name open the publisher's page with mode 1. Each gets its own 500
        // ms throttle.
        RxView.clicks(mView.getName())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mView.toPersonalActivity(String.valueOf(news.getPublisher()), 1));
    }

    /**
     * 新闻用户栏(置顶)
     *
     * @param news
     */
    @SuppressLint("SetTextI18n")
    private void newsUserTop(News news) {
        //媒体号标签
        String label = news.getMediaTabName();
        // Same label rule as newsUser, applied to the pinned bar's label views.
        if (StringUtil.isNullString(label)) {
            mView.getTopLabel().setVisibility(View.GONE);
        } else {
            mView.getTopLabel().setVisibility(View.VISIBLE);
            label = BaseConfig.getMediaLabel(label);
            mView.getTopLabelText().setText(label);
        }
        //徽章
        mView.getTopBadgeLin().setVisibility(View.GONE);
        //关注按钮
        mView.getTopFollowBtn().setVisibility(View.VISIBLE);
        //关注按钮状态
        int isFollow = news.getUserCollect();
        // followBtnState updates both the header button and the pinned button, so calling it here
        // also resets the header button.
        LogUtils.d(TAG, "isFollow:" + isFollow);
        if (isFollow == 0) {
            followBtnState(false);
        } else {
            followBtnState(true);
        }
        // Overwrites the id set by newsUser with the same publisher value.
        mMediaUserId = news.getPublisher();
        //跳转
        RxView.clicks(mView.getTopUserImg())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mView.toPersonalActivity(String.valueOf(news.getPublisher()), 1));
        // The pinned avatar and name open the same publisher page as the header does.
        RxView.clicks(mView.getTopUserName())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mView.toPersonalActivity(String.valueOf(news.getPublisher()), 1));
    }

    /**
     * 初始化新闻/帖子用户勋章
     *
     * @param item
     */
    private void initBadge(final News item) {
        // A null or empty medal list hides the row. Otherwise the row is cleared and one 12dp
        // image per URL is added, each with a 3dp right margin.
        List<String> badges = item.getMedalImages();
        if (badges == null || badges.size() == 0) {
            mView.getBadgeLin().setVisibility(View.GONE);
        } else {
            mView.getBadgeLin().setVisibility(View.VISIBLE);
            // Clearing first means a repeat call replaces the badges instead of duplicating them.
            mView.getBadgeLin().removeAllViews();
            for (String badgeUrl : badges) {
                //构造用户徽章
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mView.getBadgeLin().addView(drawee);
                // The parent assigns default LinearLayout params during addView, so reading and
                // casting them must come after that call.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                params.width = DensityUtils.dp2px(12);
                params.height = DensityUtils.dp2px(12);
                params.setMargins(0, 0, DensityUtils.dp2px(3), 0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForIcon(badgeUrl, drawee, false);
            }
        }
    }

    /**
     * 初始化新闻/帖子用户等级
     *
     * @param item
     */
    private void initLevel(final News item) {
        // BaseConfig.getMediaLevel turns the numeric level into a list of drawables. A null or
        // empty list hides the row.
        int level = item.getLevel();
        List<Drawable> levels = BaseConfig.getMediaLevel(level);
        if (levels == null || levels.size() == 0) {
            mView.getLevelLin().setVisibility(View.GONE);
        } else {
            //构造用户等级列表UI
            mView.getLevelLin().setVisibility(View.VISIBLE);
            // Cleared before rebuilding, for the same reason as the badge row.
            mView.getLevelLin().removeAllViews();
            for (Drawable drawable : levels) {
                //构造用户等级
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mView.getLevelLin().addView(drawee);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                params.width = DensityUtils.dp2px(10);
                params.height = DensityUtils.dp2px(10);
                // Level icons are 10dp with a 2dp left margin, unlike the badges' right margin.
                params.setMargins(DensityUtils.dp2px(2), 0, 0, 0);
                drawee.setLayoutParams(params);
                // The drawable is set directly, not loaded from a URL as the badges are.
                ImageUtil.setImageUrlForSimpleDraweeView(drawable, drawee);
            }
        }
    }

    /**
     * 点赞事件
     *
     * @param id
     */
    protected void likeData(final int id) {
        // The request uses the id argument. On success, the list-refresh broadcast is sent for
        // mNewsId.
        mInteractor.newsLike(id, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // Failure codes go to retCodeVerify, and no broadcast is sent.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                //点赞状态通知
                sendLikeNotify(mNewsId);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 初始化收藏功能
     *
     * @param news
     */
    protected void initCollect(final News news) {
        // A value of 1 means collected. Any other value shows the empty icon. The tag written here
        // is the state that newsCollect reads back.
        int isCollect = news.getIsCollect();
        LogUtils.d(TAG, "isCollect:" + isCollect);
        if (isCollect == 1) {
            mView.getCollectImg().setImageDrawable(mCollectSelected);
            mView.getCollectBtn().setTag("1");
        } else {
            mView.getCollectImg().setImageDrawable(mCollectUnselect);
            mView.getCollectBtn().setTag("0");
        }
    }

    /**
     * 新闻收藏
     */
    protected void newsCollect() {
        //网络连接状态判断
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            // Without a connection, only a toast is shown, and neither the icon nor the tag
            // changes.
            ToastUtil.showToast("网络异常");
            return;
        }
        //切换按钮状态
        final String tag = (String) mView.getCollectBtn().getTag();
        // The icon, tag and toast switch at once, before collectData's request runs, so the screen
        // does not wait for the server.
        if ("1".equals(tag)) {
            mView.getCollectImg().setImageDrawable(mCollectUnselect);
            mView.getCollectBtn().setTag("0");
            ToastUtil.showToast("取消收藏");
        } else {
            mView.getCollectImg().setImageDrawable(mCollectSelected);
            mView.getCollectBtn().setTag("1");
            ToastUtil.showToast("收藏成功");
        }
        collectData();
    }

    /**
     * 收藏事件接口
     */
    private void collectData() {
        // Sends the news id as a string with the value 1 for both collect and un-collect. A
        // successful response causes no further UI change.
        mInteractor.newsCollect(String.valueOf(mNewsId), 1, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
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

    /**
     * 获取评论数据
     */
    private void initCom(int nextPage) {
        // showLoading is paired with hideLoading in onSuccess and onError.
        mView.showLoading();
        mInteractor.getCommentList(mNewsId, nextPage, new BaseSubscribe<Response<NewsComment>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<NewsComment> result) {
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // For example, with mNextPage 2, a successful initCom(2) moves it to 3. A
                // refresh's initCom(1) does not match, so the counter is left alone.
                if (nextPage == mNextPage) mNextPage++;
                // The page arrives as a Map whose "dataList" entry holds raw maps. BeanUtil
                // converts them into NewsComment objects.
                List<NewsComment> dataList = (List<NewsComment>) ((Map) result.getData()).get("dataList");
                if (dataList != null && dataList.size() != 0) {
                    mData = BeanUtil.getInstance().map2BeanForList(dataList, NewsComment.class);
                    //data填充数据
                    mAdapter.setData(mData, isRefresh);
                    // The adapter is attached to the recycler only on the first success. Later
                    // pages just notify it.
                    if (isFirst) {
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (isRefresh) {
                        //刷新滑动到顶部
                        mRecyclerView.scrollToPosition(0);
                    }
                } else {
                    // An empty first page attaches the adapter with the view's empty placeholder.
                    // An empty later page sets the no-more footer and isNoMore.
                    mAdapter.setData(Collections.EMPTY_LIST, isRefresh);
                    if (isFirst) {
                        mRecyclerView.setEmptyView(mView.getEmpty());
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.setNoMore(true);
                        isNoMore = true;
                    }
                }
                // After any successful page, including an empty one, isFirst is cleared and the
                // subclass's setOnClick runs.
                isFirst = false;
                setOnClick();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Both footer states are reset on completion, and onError resets them too, so the
                // spinners always stop.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * 弹出回复对话框
     */
    protected void replyDialogShow(int id, int userId, int position) {
        // A new dialog and inflated layout are built on each call. The layout is inflated without
        // a parent, so its root params come from the dialog.
        final Dialog mCenterDialog = new Dialog(mView.getActivity(), R.style.CommentDialogStyle);
        final View view = LayoutInflater.from(mView.getActivity()).inflate(R.layout.dialog_comment_reply, null);
        LinearLayout replyBtn = (LinearLayout) view.findViewById(R.id.dialog_comment_reply_reply);
        LinearLayout delBtn = (LinearLayout) view.findViewById(R.id.dialog_comment_reply_del);
        RxView.clicks(replyBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // The dialog is hidden before the action starts, so the action's own UI
                    // appears on top.
                    mCenterDialog.hide();
                    replyOnClick(id, position);
                });
        RxView.clicks(delBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mCenterDialog.hide();
                    delComment(id, position);
                });
        // Only one action is offered. If the saved user id equals the comment's userId, for
        // example 42 and 42, the delete row is shown and the reply row is collapsed to height 0.
        // Otherwise the reverse applies.
        int myId = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingId();
        LinearLayout.LayoutParams delP = (LinearLayout.LayoutParams) delBtn.getLayoutParams();
        LinearLayout.LayoutParams replyP = (LinearLayout.LayoutParams) replyBtn.getLayoutParams();
        if (myId == userId) { //显示删除功能
            delP.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            replyP.height = 0;
        } else { //显示回复功能
            delP.height = 0;
            replyP.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        delBtn.setLayoutParams(delP);
        replyBtn.setLayoutParams(replyP);
        mCenterDialog.setContentView(view);
        Window dialogWindow = mCenterDialog.getWindow();
        // Anchors the dialog to the bottom of the screen. Clearing the decor view's padding lets
        // the content reach the window edges.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        mCenterDialog.show();
    }

    /**
     * 删除评论
     *
     * @param id
     */
    private void delComment(int id, int position) {
        // The row is removed and the success toast shown before the request. Only the count waits
        // for a successful response.
        mAdapter.removeData(position);
        ToastUtil.showToast("删除成功");
        mInteractor.delComment(id, new BaseSubscribe<Response<NewsComment>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<NewsComment> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // The count never goes below 0. For example, mCommentNum 1 displays formatNum(0)
                // and becomes 0, while at 0 nothing changes.
                if (mCommentNum > 0) {
                    mView.getComNum().setText(""+StringUtil.formatNum(mCommentNum-1));
                    mCommentNum--;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 回复
     *
     * @param id
     * @param position
     */
    private void replyOnClick(int id, int position) {
        // Passes the comment id and row position, with the value 2, to the view's comment dialog.
        mView.showCommentDialog(2, id, position);
    }

    /**
     * 关注作者接口
     */
    public void follow() {
        //网络连接状态判断
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            // With no connection, the button is left as it was and no request is sent.
            ToastUtil.showToast("网络异常");
            return;
        }
        final String tag = (String) mView.getFollowBtn().getTag();
        // Tag "0" switches to followed, and any other tag switches to unfollowed. The buttons
        // change before the request is sent.
        if ("0".equals(tag)) {
            followBtnState(true);
        } else {
            followBtnState(false);
        }

        LogUtils.d(TAG, "follow:" + mMediaUserId);
        // ConvertUtil gives the id as a string, using "" as its fallback.
        String id = ConvertUtil.convert2String(mMediaUserId, "");
        mInteractor.followMedia(id, 2, new BaseSubscribe<Response<Media>>() {

            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // Only a successful response broadcasts the follow and like keys.
                sendNotify();
                LogUtils.d(TAG, "关注接口成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Updates the header follow button and the pinned one together, so the two always match. The
     * tag "1" or "0" written here is what follow() reads.
     */
    protected void followBtnState(boolean isFollow) {
        if (isFollow) { //选中状态
            mView.getFollowBtn().setBackground(ContextCompat.getDrawable(BaseApplication.getContext(),
                    R.drawable.shape_btn_follow_selected));
            mView.getFollowBtnIcon().setVisibility(View.GONE);
            mView.getFollowBtnText().setText("已关注");
            mView.getFollowBtnText().setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.desc_text_color));
            mView.getFollowBtn().setTag("1");
            mView.getTopFollowBtn().setBackground(ContextCompat.getDrawable(BaseApplication.getContext(),
                    R.drawable.shape_btn_follow_selected));
            mView.getTopFollowBtnIcon().setVisibility(View.GONE);
            mView.getTopFollowBtnText().setText("已关注");
            mView.getTopFollowBtnText().setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.desc_text_color));
            mView.getTopFollowBtn().setTag("1");
        } else { //未选中状态
            mView.getFollowBtn().setBackground(ContextCompat.getDrawable(BaseApplication.getContext(),
                    R.drawable.shape_btn_follow_yellow));
            mView.getFollowBtnIcon().setVisibility(View.VISIBLE);
            mView.getFollowBtnText().setText("关注");
            mView.getFollowBtnText().setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.medium_text_color));
            mView.getFollowBtn().setTag("0");
            mView.getTopFollowBtn().setBackground(ContextCompat.getDrawable(BaseApplication.getContext(),
                    R.drawable.shape_btn_follow_yellow));
            mView.getTopFollowBtnIcon().setVisibility(View.VISIBLE);
            mView.getTopFollowBtnText().setText("关注");
            mView.getTopFollowBtnText().setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.medium_text_color));
            mView.getTopFollowBtn().setTag("0");
        }
    }

    /**
     * Called by initUI with the news id, after the first comment request has started.
     */
    protected abstract void initInfo(int id);

    protected abstract void initNum(final News news);

    protected abstract void share();

    protected abstract void NewsLike();

    /**
     * Called after every successful comment page, whether empty or not.
     */
    protected abstract void setOnClick();

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // A pull refresh reloads page 1 and resets the next page to 2. isRefresh makes the
        // callback scroll back to the top.
        isRefresh = true;
        initCom(1);
        mNextPage = 2;
    }

    /**
     * 更多
     */
    @Override
    public void onLoadMore() {
        // Marks this as a load-more, so the page callback does not scroll to the top.
        isRefresh = false;
        // initCom is asynchronous, so the guard is cleared before its result arrives; the page
        // advances only when that result is a success.
        initCom(mNextPage);
        isLoadingData = false;
    }

    /**
     * 刷新界面
     */
    private void sendNotify() {
        // Broadcasts both the follow key and the like key through Notify.
        Notify.getInstance().sendNotify("com.zenmelia.zenmelia.follow");
        Notify.getInstance().sendNotify("com.zenmelia.zenmelia.like");
    }

    /**
     * 通知列表界面刷新
     */
    private void sendComNotify(int id) {
        // Broadcasts a JSON message {"type":"com.zenmelia.zenmelia.rec.com","id":<newsId>} so list
        // screens can update this item. JSONException is ignored, and then nothing is sent.
        try {
            JSONObject json = new JSONObject();
            json.put("type", "com.zenmelia.zenmelia.rec.com");
            json.put("id", id);
            Notify.getInstance().sendNotify(json.toString());
            LogUtils.d(TAG, "sendNotify " + json.toString());
        } catch (JSONException e) {
        }
    }

    /**
     * 通知列表界面刷新
     */
    private void sendLikeNotify(int id) {
        // Same format as sendComNotify, with the type "com.zenmelia.zenmelia.rec.like".
        try {
            JSONObject json = new JSONObject();
            json.put("type", "com.zenmelia.zenmelia.rec.like");
            json.put("id", id);
            Notify.getInstance().sendNotify(json.toString());
            LogUtils.d(TAG, "sendNotify " + json.toString());
        } catch (JSONException e) {
        }
    }
}
