/*
 * Drives a screen with three tabs listing the user's own comments on forum posts, news and videos.
 * Each tab has its own XRecyclerView, MyCommentAdapter and paging state. initUI must run before
 * anything else: it pulls every widget from the IMyCommentView, configures the three lists,
 * creates the adapters, highlights the first tab and requests page 1 of all three lists. Each
 * request goes through UserInteractor, and its callback turns the "dataList" maps into Comment
 * beans, hands them to the adapter and attaches the adapter on the first success. Refresh and
 * load-more callbacks act only on the tab whose button is currently selected, which tabSelected
 * maintains.
 */
package com.zenmelia.zenmelia.presenter.presenter.me.comment;

import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.me.Comment;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.comment.MyCommentAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.me.comment.IMyCommentPresenter;
import com.zenmelia.zenmelia.presenter.iview.me.comment.IMyCommentView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 我的评论
 */
public class MyCommentPresenter implements IMyCommentPresenter, XRecyclerView.LoadingListener {

    /**
     * Log tag used with LogUtils for the fetched lists and item clicks.
     */
    private final static String TAG = "MyCommentPresenter";
    private IMyCommentView mView;
    private UserInteractor mInteractor;

    private LinearLayout mForumBtn;
    private TextView mTvForum;
    private View mForumLine;
    private LinearLayout mNewsBtn;
    private TextView mTvNews;
    private View mNewsLine;
    private LinearLayout mVideoBtn;
    private TextView mTvVideo;
    private View mVideoLine;

    private CoordinatorLayout mClForum, mClNews, mClVideo;

    /**
     * Label colors for the active and inactive tab, resolved in initView; tabSelected and tabClear
     * read them, so initView must run before the first tabSelected call.
     */
    private int mSelectedColor, mUnselectColor;

    private XRecyclerView mRvForum;
    private MyCommentAdapter mForumAdapter;

    private XRecyclerView mRvNews;
    private MyCommentAdapter mNewsAdapter;

    private XRecyclerView mRvVideo;
    private MyCommentAdapter mVideoAdapter;

    /**
     * Forum paging state; the news and video groups below work the same way. isFirstForum stays
     * true until a successful response, which attaches the adapter once, and later responses only
     * notify it.
     */
    private boolean isFirstForum = true;
    /**
     * Passed to the adapter's setData, and when true a non-empty response scrolls the list back to
     * the top; onRefresh sets it true and onLoadMore sets it false.
     */
    private boolean isRefreshForum = false;
    /**
     * Page number onLoadMore asks for. It starts at 2 because initUI already fetched page 1, and a
     * success bumps it only when the answered page equals it: a load-more of page 2 succeeds, so
     * it becomes 3, while a page 1 response leaves it alone.
     */
    private int mNextPageForum = 2;
    /**
     * Holds only the beans of the latest non-empty response, not every comment shown so far.
     */
    private List<Comment> mForumData;

    private boolean isFirstNews = true;
    private boolean isRefreshNews = false;
    private int mNextPageNews = 2;
    private List<Comment> mNewsData;

    private boolean isFirstVideo = true;
    private boolean isRefreshVideo = false;
    private int mNextPageVideo = 2;
    private List<Comment> mVideoData;


    /**
     * Only stores the collaborators; no widget is touched until initUI.
     */
    public MyCommentPresenter(IMyCommentView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI() {
        // Must come first, since it fills the widget fields and colors that the adapters,
        // tabSelected and the loaders use.
        initView();
        // One adapter per tab, each built with the same activity, interactor and view.
        mForumAdapter = new MyCommentAdapter(mView.getActivity(),mInteractor,mView);
        mNewsAdapter = new MyCommentAdapter(mView.getActivity(),mInteractor,mView);
        mVideoAdapter = new MyCommentAdapter(mView.getActivity(),mInteractor,mView);
        tabSelected(0);
        // All three tabs request page 1 at once, so switching tabs later shows data without
        // another request.
        initForumData(1);
        initNewsData(1);
        initVideoData(1);
    }

    private void initView() {
        mForumBtn = mView.getForumBtn();
        mNewsBtn = mView.getNewsBtn();
        mVideoBtn = mView.getVideoBtn();
        mTvForum = mView.getTvForum();
        mTvNews = mView.getTvNews();
        mTvVideo = mView.getTvVideo();
        mNewsLine = mView.getNewsLine();
        mForumLine = mView.getForumLine();
        mVideoLine = mView.getVideoLine();
        mClForum = mView.getClForum();
        mClNews = mView.getClNews();
        mClVideo = mView.getClVideo();

        // The lists are fetched before initRv, which configures them.
        mRvForum = mView.getRvForum();
        mRvNews = mView.getRvNews();
        mRvVideo = mView.getRvVideo();
        initRv();

        // Both colors are resolved through the application context, so they do not depend on the
        // activity.
        mSelectedColor = ContextCompat.getColor(BaseApplication.getContext(),R.color.me_tab_text_selected);
        mUnselectColor = ContextCompat.getColor(BaseApplication.getContext(),R.color.me_tab_text_unselect);
    }

    @Override
    public void tabSelected(int index) {
        // Clearing all three tabs first leaves exactly one tab highlighted and one container
        // visible; an index outside 0 to 2 leaves every label unselected and every container GONE.
        tabClear();
        switch (index) {
            case 0:
                mTvForum.setTextColor(mSelectedColor);
                mForumLine.setVisibility(View.VISIBLE);
                // This selected state is what onRefresh and onLoadMore read to decide which tab to
                // load.
                mForumBtn.setSelected(true);
                mClForum.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTvNews.setTextColor(mSelectedColor);
                mNewsLine.setVisibility(View.VISIBLE);
                mNewsBtn.setSelected(true);
                mClNews.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvVideo.setTextColor(mSelectedColor);
                mVideoLine.setVisibility(View.VISIBLE);
                mVideoBtn.setSelected(true);
                mClVideo.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Underlines become INVISIBLE, which keeps their space, while the containers become GONE so
     * only the chosen one takes up the layout.
     */
    private void tabClear() {
        mTvForum.setTextColor(mUnselectColor);
        mTvNews.setTextColor(mUnselectColor);
        mTvVideo.setTextColor(mUnselectColor);
        mForumLine.setVisibility(View.INVISIBLE);
        mNewsLine.setVisibility(View.INVISIBLE);
        mVideoLine.setVisibility(View.INVISIBLE);
        mForumBtn.setSelected(false);
        mNewsBtn.setSelected(false);
        mVideoBtn.setSelected(false);

        mClForum.setVisibility(View.GONE);
        mClNews.setVisibility(View.GONE);
        mClVideo.setVisibility(View.GONE);
    }

    /**
     * Gives each list the same setup: vertical linear layout, pull-to-refresh off, load-more on,
     * this presenter as loading listener, and footer texts. Each list starts GONE and becomes
     * visible in its data callback on the first success.
     */
    private void initRv(){
        //初始化论坛评论列表布局
        mRvForum.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvForum.setLayoutManager(layoutManager);
        //设置刷新样式
        mRvForum.setRefreshProgressStyle(25);
        mRvForum.setLoadingMoreProgressStyle(25);
        //设置下拉刷新是否可用（默认打开）
        mRvForum.setPullRefreshEnabled(false);
        //设置上拉加载更多是否可用（默认打开）
        mRvForum.setLoadingMoreEnabled(true);
        //设置上拉下拉监听
        mRvForum.setLoadingListener(this);
        //设置是否固定大小
        mRvForum.setHasFixedSize(true);
        //设置距离数据底部多少时调用loadMore，默认一个屏幕高度时才调用
        mRvForum.setLimitNumberToCallLoadMore(7);

        // The footer shows "正在加载..." while more is loading and "到底了" once setNoMore(true) is
        // called after an empty page.
        mRvForum.setFootViewText("正在加载...","到底了");
        mRvForum.getFootView().setMinimumHeight(100);
        mRvForum.getFootView().setPadding(0,0,0,50);


        //初始化新闻评论列表布局
        mRvNews.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvNews.setLayoutManager(manager);
        //设置刷新样式
        mRvNews.setRefreshProgressStyle(25);
        mRvNews.setLoadingMoreProgressStyle(25);
        //设置下拉刷新是否可用（默认打开）
        mRvNews.setPullRefreshEnabled(false);
        //设置上拉加载更多是否可用（默认打开）
        mRvNews.setLoadingMoreEnabled(true);
        //设置上拉下拉监听
        mRvNews.setLoadingListener(this);
        //设置是否固定大小
        mRvNews.setHasFixedSize(true);

        //设置距离数据底部多少时调用loadMore，默认一个屏幕高度时才调用
        mRvNews.setLimitNumberToCallLoadMore(7);
        mRvNews.setFootViewText("正在加载...","到底了");
        mRvNews.getFootView().setMinimumHeight(100);
        mRvNews.getFootView().setPadding(0,0,0,50);


        //初始化视频评论列表布局
        mRvVideo.setVisibility(View.GONE);
        LinearLayoutManager manager1 = new LinearLayoutManager(mView.getActivity());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRvVideo.setLayoutManager(manager1);
        //设置刷新样式
        mRvVideo.setRefreshProgressStyle(25);
        mRvVideo.setLoadingMoreProgressStyle(25);
        //设置下拉刷新是否可用（默认打开）
        mRvVideo.setPullRefreshEnabled(false);
        //设置上拉加载更多是否可用（默认打开）
        mRvVideo.setLoadingMoreEnabled(true);
        //设置上拉下拉监听
        mRvVideo.setLoadingListener(this);
        //设置是否固定大小
        mRvVideo.setHasFixedSize(true);
        //设置距离数据底部多少时调用loadMore，默认一个屏幕高度时才调用
        mRvVideo.setLimitNumberToCallLoadMore(7);

        mRvVideo.setFootViewText("正在加载...","到底了");
        mRvVideo.getFootView().setMinimumHeight(100);
        mRvVideo.getFootView().setPadding(0,0,0,50);
    }

    /**
     * Requests one page of forum comments, shows the loading indicator, and on success updates
     * paging, the adapter and the list; the news and video loaders below repeat these steps with
     * their own fields.
     */
    private void initForumData(int page) {
        mView.showForumLoading();
        mInteractor.getMyCommentForum(page, new BaseSubscribe<Response<Comment>>() {
            @Override
            public void onSuccess(Response<Comment> result) {
                // The indicator is hidden first in both the success and error callbacks, so it
                // never stays on after a reply.
                mView.hideForumLoading();

                int retCode = result.getRecode();
                String retMsg = result.getMsg();

                if (result.isSuccess()) {
                    // Only load-more asks for the page equal to the counter; initial and refresh
                    // requests ask for page 1, so they never move it.
                    if (page == mNextPageForum) {
                        mNextPageForum++;
                    }
                    Map<String, Object> map = result.getData();
                    // The response data is a map whose "dataList" entry holds one map per comment,
                    // which BeanUtil converts into Comment beans.
                    List<Map<String, Object>> dataList = (List<Map<String, Object>>) map.get("dataList");
                    if (dataList != null&&dataList.size()!=0){
                        mForumData = BeanUtil.getInstance().map2BeanForList(dataList, Comment.class);
                        LogUtils.d(TAG,"forumList:"+mForumData);
                        mForumAdapter.setData(mForumData,isRefreshForum);
                        // The first success attaches the adapter and reveals the list hidden in
                        // initRv; after that the adapter is already attached, so a notify is
                        // enough.
                        if (isFirstForum){
                            mRvForum.setAdapter(mForumAdapter);
                            mRvForum.setVisibility(View.VISIBLE);
                        } else {
                            mForumAdapter.notifyDataSetChanged();
                        }
                        if (isRefreshForum){
                            mRvForum.scrollToPosition(0);
                        }
                    } else {
                        // An empty or missing page hands the adapter an empty list. On the first
                        // load the empty-view text is installed; on later loads the footer
                        // switches to its end text through setNoMore.
                        mForumAdapter.setData(Collections.<Comment>emptyList(),isRefreshForum);
                        if (isFirstForum){
                            mRvForum.setEmptyView(mView.getTvForumEmpty());
                            mRvForum.setAdapter(mForumAdapter);
                            mRvForum.setVisibility(View.VISIBLE);
                        } else {
                            mForumAdapter.notifyDataSetChanged();
                            mRvForum.setNoMore(true);
                        }
                    }
                    // Cleared only on success, so a failed first response keeps it true and the
                    // next success still attaches the adapter.
                    isFirstForum=false;
                    // Runs after every successful response from any of the three tabs.
                    setOnClick();
                } else {
                    // A non-success response changes neither paging nor the adapter; its code and
                    // message go to BaseConfig.retCodeVerify.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Hides the indicator before the base error handling runs.
                mView.hideForumLoading();
                super.onError(e);
            }
        });
    }

    /**
     * Same flow as initForumData for the news tab, using the news list, adapter, counter and
     * flags.
     */
    private void initNewsData(int page) {
        mView.showNewsLoading();
        mInteractor.getMyCommentNews(page, new BaseSubscribe<Response<Comment>>() {
            @Override
            public void onSuccess(Response<Comment> result) {
                mView.hideNewsLoading();

                int retCode = result.getRecode();
                String retMsg = result.getMsg();

                if (result.isSuccess()) {
                    if (page == mNextPageNews) {
                        mNextPageNews++;
                    }
                    Map<String, Object> map = result.getData();
                    List<Map<String, Object>> dataList = (List<Map<String, Object>>) map.get("dataList");
                    if (dataList != null&&dataList.size()!=0){
                        LogUtils.d(TAG,"news:"+dataList.toString());
                        mNewsData = BeanUtil.getInstance().map2BeanForList(dataList, Comment.class);
                        mNewsAdapter.setData(mNewsData,isRefreshNews);
                        if (isFirstNews){
                            mRvNews.setAdapter(mNewsAdapter);
                            mRvNews.setVisibility(View.VISIBLE);
                        } else {
                            mNewsAdapter.notifyDataSetChanged();
                        }
                        if (isRefreshNews){
                            mRvNews.scrollToPosition(0);
                        }
                    } else {
                        mNewsAdapter.setData(Collections.<Comment>emptyList(),isRefreshNews);
                        if (isFirstNews){
                            // On the first empty response the list is shown and gets the
                            // empty-view text before the adapter is attached.
                            mRvNews.setVisibility(View.VISIBLE);
                            mRvNews.setEmptyView(mView.getTvNewsEmpty());
                            mRvNews.setAdapter(mNewsAdapter);
                        }else {
                            mNewsAdapter.notifyDataSetChanged();
                            mRvNews.setNoMore(true);
                        }
                    }
                    isFirstNews = false;
                    setOnClick();
                } else {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Here the base error handler runs before the indicator is hidden.
                super.onError(e);
                mView.hideNewsLoading();
            }
        });
    }

    /**
     * Same flow as initForumData for the video tab, using the video list, adapter, counter and
     * flags.
     */
    private void initVideoData(int page) {
        mView.showVideoLoading();
        mInteractor.getMyCommentVideo(page, new BaseSubscribe<Response<Comment>>() {
            @Override
            public void onSuccess(Response<Comment> result) {
                mView.hideVideoLoading();

                int retCode = result.getRecode();
                String retMsg = result.getMsg();

                if (result.isSuccess()) {
                    if (page == mNextPageVideo) {
                        mNextPageVideo++;
                    }
                    Map<String, Object> map = result.getData();
                    List<Map<String, Object>> dataList = (List<Map<String, Object>>) map.get("dataList");
                    if (dataList != null&&dataList.size()!=0){
                        mVideoData = BeanUtil.getInstance().map2BeanForList(dataList, Comment.class);
                        LogUtils.d(TAG,"videoList:"+mVideoData);
                        mVideoAdapter.setData(mVideoData,isRefreshVideo);
                        if (isFirstVideo){
                            mRvVideo.setAdapter(mVideoAdapter);
                            mRvVideo.setVisibility(View.VISIBLE);
                        } else{
                            mVideoAdapter.notifyDataSetChanged();
                        }
                        if (isRefreshVideo){
                            mRvVideo.scrollToPosition(0);
                        }
                    } else {
                        mVideoAdapter.setData(Collections.<Comment>emptyList(),isRefreshVideo);
                        if (isFirstVideo){
                            mRvVideo.setEmptyView(mView.getTvVideoEmpty());
                            mRvVideo.setAdapter(mVideoAdapter);
                            mRvVideo.setVisibility(View.VISIBLE);
                        } else{
                            mVideoAdapter.notifyDataSetChanged();
                            mRvVideo.setNoMore(true);
                        }
                    }
                    isFirstVideo=false;
                    setOnClick();
                } else {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.hideVideoLoading();
                super.onError(e);
            }
        });
    }

    /**
     * Wires each adapter's item clicks to navigation on the view. Clicks that ButtonUtils reports
     * as a fast double click are ignored.
     */
    private void setOnClick(){
        mForumAdapter.setOnItemClickListener(((v, id, type) -> {
            LogUtils.d(TAG,"forum:"+"id"+id+"\n"+"type:"+type);
            if (ButtonUtils.isFastDoubleClick())
                return;
            // The forum detail screen takes the id as a String, while the news and video screens
            // receive it unchanged.
            mView.toForumInfoActivity(String.valueOf(id));
        }));
        // Pauses image loading through ImageUtil while the list scrolls and resumes it once
        // scrolling is idle.
        mRvForum.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageUtil.imageResume();
                } else {
                    ImageUtil.imagePause();
                }
            }
        });
        mNewsAdapter.setOnItemClickListener(((v, id, type) -> {
            LogUtils.d(TAG,"news:"+"id"+id+"\n"+"type:"+type);
            if (ButtonUtils.isFastDoubleClick())
                return;
            // News items of type 4 open the news video detail screen; every other type opens the
            // plain news detail screen.
            if (type == 4){
                mView.toNewsVideoInfoActivity(id);
            } else {
                mView.toNewsInfoActivity(id);
            }
        }));
        mRvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageUtil.imageResume();
                } else {
                    ImageUtil.imagePause();
                }
            }
        });
        mVideoAdapter.setOnItemClickListener(((v, id, type) -> {
            LogUtils.d(TAG,"video:"+"id"+id+"\n"+"type:"+type);
            if (ButtonUtils.isFastDoubleClick())
                return;
            mView.toVideoPlayActivity(id);
        }));
    }

    /**
     * After a 3000 ms delay, reloads page 1 of whichever tab is selected with its refresh flag
     * set. If no tab button is selected, nothing is requested.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(()->{
            if (mForumBtn.isSelected()){
                isRefreshForum = true;
                initForumData(1);
                // The counter reset runs right after the request is issued, before its
                // asynchronous reply. Because that reply is for page 1 it never bumps the counter,
                // so the next load-more asks for page 2.
                mNextPageForum=2;
                // refreshComplete is called as soon as the request is issued, not when its
                // response arrives.
                mRvForum.refreshComplete();
            } else if (mNewsBtn.isSelected()){
                isRefreshNews = true;
                initNewsData(1);
                mNextPageNews=2;
                mRvNews.refreshComplete();
            } else if(mVideoBtn.isSelected()){
                isRefreshVideo = true;
                initVideoData(1);
                mNextPageVideo=2;
                mRvVideo.refreshComplete();
            }
        }, 3000L);
    }

    @Override
    public void onLoadMore() {
        // Same 3000 ms delay as onRefresh. The request uses the current page number, and the
        // counter moves on by one only when its response succeeds.
        new Handler().postDelayed(()->{
            // Only the selected tab loads; its refresh flag is cleared so the reply does not
            // scroll back to the top.
            if (mForumBtn.isSelected()){
                isRefreshForum = false;
                initForumData(mNextPageForum);
                // loadMoreComplete is also called right after issuing the request, before any data
                // comes back.
                mRvForum.loadMoreComplete();
            } else if (mNewsBtn.isSelected()){
                isRefreshNews = false;
                initNewsData(mNextPageNews);
                mRvNews.loadMoreComplete();
            } else if(mVideoBtn.isSelected()){
                isRefreshVideo = false;
                initVideoData(mNextPageVideo);
                mRvVideo.loadMoreComplete();
            }
        }, 3000L);
    }
}
