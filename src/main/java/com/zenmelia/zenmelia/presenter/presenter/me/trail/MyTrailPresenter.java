/*
 * Drives a screen of three tabbed, paged lists (forum posts, news and videos) loaded through the
 * UserInteractor. initUI must run first: it binds the widgets from the IMyTrailView, configures
 * the lists, selects the first tab and requests page 1 of all three lists. Each list keeps its own
 * first-load flag, refresh flag and next-page counter. Its response callback reads these to choose
 * between attaching the adapter, notifying it, showing an empty view or marking the end. One
 * load-more and one refresh callback serve all three lists, and they pick the list whose tab
 * button is selected, so the selection that tabSelected sets also routes paging.
 */
package com.zenmelia.zenmelia.presenter.presenter.me.trail;

import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.zenmelia.zenmelia.common.widget.ninegrideview.decoration.NineItemDecoration;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.trail.MyTrailForumAdapter;
import com.zenmelia.zenmelia.presenter.adapter.me.trail.MyTrailMediaAdapter;
import com.zenmelia.zenmelia.presenter.adapter.me.trail.MyTrailVideoAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.me.trail.IMyTrailPresenter;
import com.zenmelia.zenmelia.presenter.iview.me.trail.IMyTrailView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.liteav.demo.play.utils.DensityUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The same instance is the LoadingListener of all three XRecyclerViews (set in initRv), so
 * onLoadMore and onRefresh are not told which list fired and decide by the currently selected tab.
 */
public class MyTrailPresenter implements IMyTrailPresenter, XRecyclerView.LoadingListener {

    private static final String TAG = "MyTrailPresenter";
    /**
     * Source of every widget bound here, plus the Activity, the empty-view labels, the loading
     * indicators and the navigation calls.
     */
    private IMyTrailView mView;
    /**
     * Issues the three paged trail requests and is also handed to the news adapter.
     */
    private UserInteractor mInteractor;

    /**
     * Tab buttons whose selected state, set by tabSelected and tabClear, is what onLoadMore and
     * onRefresh read to pick a list.
     */
    private LinearLayout mForumBtn;
    private LinearLayout mNewsBtn;
    private LinearLayout mVideoBtn;
    private View mNewsLine;
    private View mForumLine;
    private View mVideoLine;

    /**
     * Containers of the three lists; after tabSelected with index 0, 1 or 2 exactly one is VISIBLE
     * and the others are GONE.
     */
    private CoordinatorLayout mClForum;
    private CoordinatorLayout mClNews;
    private CoordinatorLayout mClVideo;
    private TextView mTvForum;
    private TextView mTvNews;
    private TextView mTvVideo;
    private XRecyclerView mRvForum;
    private XRecyclerView mRvNews;
    private XRecyclerView mRvVideo;

    /**
     * Tab label colours resolved once in initView; tabSelected and tabClear only swap between
     * these two values.
     */
    private int mSelectedColor;
    private int mUnselectColor;

    private MyTrailForumAdapter mForumAdapter;
    private MyTrailMediaAdapter mNewsAdapter;
    private MyTrailVideoAdapter mVideoAdapter;

    /**
     * Last converted page of each list, replaced on every non-empty response rather than
     * accumulated here.
     */
    private List<Forum> mForumData;
    private List<News> mNewsData;
    private List<Video> mVideoData;

    // 论坛相关
    private boolean isFirstForum = true;
    /**
     * True while the pending forum request came from onRefresh; the response then scrolls to the
     * top and passes true to setData. onLoadMore sets it back to false.
     */
    private boolean isRefreshForum = false;
    /**
     * initUI requests page 1, so the next page starts at 2; a successful response to page n sets
     * it to n + 1, e.g. page 2 returned moves it to 3.
     */
    private int mNextPageForum = 2;

    // 资讯相关
    private boolean isFirstNews = true;
    /**
     * Same roles as the forum fields above, applied to the news list.
     */
    private boolean isRefreshNews = false;
    private int mNextPageNews = 2;

    // 视频相关
    private boolean isFirstVideo = true;
    /**
     * Same roles as the forum fields above, applied to the video grid.
     */
    private boolean isRefreshVideo = false;
    private int mNextPageVideo = 2;



    public MyTrailPresenter(IMyTrailView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI() {
        // initView must run before the adapters and tabSelected, because it assigns the widget
        // fields that tabSelected and the load callbacks dereference.
        initView();
        mForumAdapter = new MyTrailForumAdapter(mView.getActivity(), mView);
        mNewsAdapter = new MyTrailMediaAdapter(mView.getActivity(), mInteractor, mView);
        mVideoAdapter = new MyTrailVideoAdapter(mView);
        // Index 0 shows the forum tab and hides the other two containers.
        tabSelected(0);
        // The three page-1 requests start together and complete independently; each callback
        // touches only its own list's fields, apart from the shared setOnClick.
        initForumData(1);
        initNewsData(1);
        initVideoData(1);
    }

    /**
     * 绑定控件
     */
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

        mRvForum = mView.getRvForum();
        mRvNews = mView.getRvNews();
        mRvVideo = mView.getRvVideo();
        // initRv reads mRvForum, mRvNews and mRvVideo, so it must follow their assignments above.
        initRv();

        mSelectedColor = ContextCompat.getColor(BaseApplication.getContext(), R.color.me_tab_text_selected);
        mUnselectColor = ContextCompat.getColor(BaseApplication.getContext(), R.color.me_tab_text_unselect);
    }

    /**
     * 页面选项卡切换
     * @param index 被选中选项卡下标
     */
    @Override
    public void tabSelected(int index) {
        // 将所有选项卡恢复未选中状态
        tabClear();
        // An index other than 0, 1 or 2 leaves every tab cleared, with no container visible and no
        // button selected, so onLoadMore and onRefresh would then do nothing.
        if (index == 0) {
            mTvForum.setTextColor(mSelectedColor);
            mForumLine.setVisibility(View.VISIBLE);
            mForumBtn.setSelected(true);
            mClForum.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            mTvNews.setTextColor(mSelectedColor);
            mNewsLine.setVisibility(View.VISIBLE);
            mNewsBtn.setSelected(true);
            mClNews.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            mTvVideo.setTextColor(mSelectedColor);
            mVideoLine.setVisibility(View.VISIBLE);
            mVideoBtn.setSelected(true);
            mClVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 所有选项卡恢复未选中状态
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
     * 初始化recyclerview
     */
    private void initRv() {
        // The forum and news lists start GONE and become visible on their first successful
        // response; the video grid is not hidden here, and only its container follows the tab.
        mRvForum.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvForum.setLayoutManager(layoutManager);
        // 设置刷新图标样式
        mRvForum.setRefreshProgressStyle(25);
        mRvForum.setLoadingMoreProgressStyle(25);
        // 禁用下拉刷新
        mRvForum.setPullRefreshEnabled(false);
        // 启用上拉加载更多
        mRvForum.setLoadingMoreEnabled(true);
        mRvForum.setLoadingListener(this);
        mRvForum.setHasFixedSize(true);
        // Load-more fires once this many items remain before the end; the video grid keeps the
        // library default.
        mRvForum.setLimitNumberToCallLoadMore(7);
        // 自定义底部提示文字
        mRvForum.setFootViewText("正在加载...", "到底了");
        // Footer minimum height 100 and bottom padding 50, both in raw pixels since no conversion
        // is applied.
        mRvForum.getFootView().setMinimumHeight(100);
        mRvForum.getFootView().setPadding(0,0,0,50);

        mRvNews.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvNews.setLayoutManager(manager);
        // 设置刷新图标样式
        mRvNews.setRefreshProgressStyle(25);
        mRvNews.setLoadingMoreProgressStyle(25);
        // 禁用下拉刷新
        mRvNews.setPullRefreshEnabled(false);
        // 启用上拉加载更多
        mRvNews.setLoadingMoreEnabled(true);
        mRvNews.setLoadingListener(this);
        mRvNews.setHasFixedSize(true);
        mRvNews.setLimitNumberToCallLoadMore(7);
        // 自定义底部提示文字
        mRvNews.setFootViewText("正在加载...", "到底了");
        mRvNews.getFootView().setMinimumHeight(100);
        mRvNews.getFootView().setPadding(0,0,0,50);

        // Three-column grid; NineItemDecoration gets a 2dp gap converted to pixels and the same
        // column count of 3, so both counts must change together.
        GridLayoutManager manager1 = new GridLayoutManager(mView.getActivity(), 3);
        mRvVideo.setLayoutManager(manager1);
        mRvVideo.addItemDecoration(new NineItemDecoration(DensityUtil.dip2px(BaseApplication.getContext(), 2.0F), 3));
        // 设置刷新图标样式
        mRvVideo.setRefreshProgressStyle(25);
        mRvVideo.setLoadingMoreProgressStyle(25);
        // 禁用下拉刷新
        mRvVideo.setPullRefreshEnabled(false);
        // 启用上拉加载更多
        mRvVideo.setLoadingMoreEnabled(true);
        mRvVideo.setLoadingListener(this);
        mRvVideo.setHasFixedSize(true);
        // 自定义底部提示文字
        mRvVideo.setFootViewText("正在加载...", "到底了");
        mRvVideo.getFootView().setMinimumHeight(100);
        mRvVideo.getFootView().setPadding(0,0,0,50);

    }





    /**
     * 初始化论坛数据
     * @param page 分页页码
     */
    private void initForumData(int page) {
        // The loading indicator shows for every page request, including load-more and refresh, and
        // is hidden on both success and error.
        mView.showForumLoading();
        mInteractor.getMyTrailForum(page, new BaseSubscribe<Response<Forum>>() {
            @Override
            public void onSuccess(Response<Forum> result) {
                mView.hideForumLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // On a failed result the code and message go to BaseConfig.retCodeVerify and
                // nothing else changes: the page counter, the first-load flag and the list keep
                // their state.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // Advanced before the list is inspected, so an empty page still moves the counter,
                // e.g. page 3 returning empty sets it to 4.
                mNextPageForum = page + 1;
                // The payload is read as a raw map whose "dataList" entry is a list of string
                // maps; a missing key gives null and takes the empty branch below.
                List<Map<String, String>> forumList = (List<Map<String, String>>) ((Map) result.getData()).get("dataList");
                if (forumList != null && forumList.size() != 0) {
                    mForumData = BeanUtil.getInstance().map2BeanForList(forumList, Forum.class);
                    LogUtils.d(TAG, "forumList:" + mForumData);
                    // The adapter receives only this page plus the refresh flag; how the page
                    // joins earlier rows is decided inside setData.
                    mForumAdapter.setData(mForumData, isRefreshForum);
                    // The first successful response attaches the adapter and makes the list
                    // visible; later responses only notify it, because setAdapter has already been
                    // called.
                    if (isFirstForum) {
                        mRvForum.setAdapter(mForumAdapter);
                        mRvForum.setVisibility(View.VISIBLE);
                    } else {
                        mForumAdapter.notifyDataSetChanged();
                    }
                    // After a refresh the list jumps back to the top so page 1 is in view.
                    if (isRefreshForum) {
                        mRvForum.scrollToPosition(0);
                    }

                } else {
                    // An empty or missing list reaches the adapter as an empty list with the same
                    // refresh flag.
                    mForumAdapter.setData(Collections.EMPTY_LIST, isRefreshForum);
                    // 第一次加载数据为空也给用户提示
                    if (isFirstForum) {
                        // The empty label is attached only on the first response, before
                        // setAdapter.
                        mRvForum.setEmptyView(mView.getTvForumEmpty());
                        mRvForum.setAdapter(mForumAdapter);
                        mRvForum.setVisibility(View.VISIBLE);
                    } else {
                        mForumAdapter.notifyDataSetChanged();
                        // A later empty page, from load-more or refresh, switches the footer to
                        // its end text and stops further load-more calls.
                        mRvForum.setNoMore(true);
                    }
                }
                // Cleared after any successful response, empty or not, so later responses never
                // re-attach the adapter or the empty view.
                isFirstForum = false;
                // Runs after every successful response of any of the three lists, registering the
                // item click listeners again each time.
                setOnClick();
            }

            @Override
            public void onError(Throwable e) {
                // Loading is hidden before the base handler runs; the counter and flags keep their
                // values, so the same page can be requested again.
                mView.hideForumLoading();
                super.onError(e);
            }
        });
    }

    /**
     * 初始化资讯数据
     * @param page 分页页码
     */
    private void initNewsData(int page) {
        mView.showNewsLoading();
        mInteractor.getMyTrailNews(page, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                mView.hideNewsLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // Same page arithmetic as the forum list: a successful page n makes n + 1 the next
                // request.
                mNextPageNews = page + 1;
                List<Map<String, String>> newsList = (List<Map<String, String>>) ((Map) result.getData()).get("dataList");
                if (newsList != null && newsList.size() != 0) {
                    LogUtils.d(TAG, "news:" + newsList.toString());
                    mNewsData = BeanUtil.getInstance().map2BeanForList(newsList, News.class);
                    mNewsAdapter.setData(mNewsData, isRefreshNews);
                    if (isFirstNews) {
                        mRvNews.setAdapter(mNewsAdapter);
                        mRvNews.setVisibility(View.VISIBLE);
                    } else {
                        mNewsAdapter.notifyDataSetChanged();
                    }
                    if (isRefreshNews) {
                        mRvNews.scrollToPosition(0);
                    }
                } else {
                    mNewsAdapter.setData(Collections.EMPTY_LIST, isRefreshNews);
                    if (isFirstNews) {
                        // Visibility is set before the empty view and adapter here, the reverse of
                        // the forum branch; the end state is the same.
                        mRvNews.setVisibility(View.VISIBLE);
                        mRvNews.setEmptyView(mView.getTvNewsEmpty());
                        mRvNews.setAdapter(mNewsAdapter);
                    } else {
                        mNewsAdapter.notifyDataSetChanged();
                        mRvNews.setNoMore(true);
                    }
                }
                isFirstNews = false;
                setOnClick();
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the forum callback, the base error handler runs before loading is hidden.
                super.onError(e);
                mView.hideNewsLoading();
            }
        });
    }

    /**
     * 初始化视频列表数据
     * @param page 分页页码
     */
    private void initVideoData(int page) {
        mView.showVideoLoading();
        mInteractor.getMyTrailVideo(page, new BaseSubscribe<Response<Video>>() {
            @Override
            public void onSuccess(Response<Video> result) {
                mView.hideVideoLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                mNextPageVideo = page + 1;
                List<Map<String, String>> videoList = (List<Map<String, String>>) ((Map) result.getData()).get("dataList");
                if (videoList != null && videoList.size() != 0) {
                    mVideoData = BeanUtil.getInstance().map2BeanForList(videoList, Video.class);
                    LogUtils.d(TAG, "video:" + mVideoData.toString());
                    mVideoAdapter.setData(mVideoData, isRefreshVideo);
                    // Same first-load rule as the forum list: attach and show once, notify
                    // afterwards.
                    if (isFirstVideo) {
                        mRvVideo.setAdapter(mVideoAdapter);
                        mRvVideo.setVisibility(View.VISIBLE);
                    } else {
                        mVideoAdapter.notifyDataSetChanged();
                    }
                    if (isRefreshVideo) {
                        mRvVideo.scrollToPosition(0);
                    }
                } else {
                    mVideoAdapter.setData(Collections.EMPTY_LIST, isRefreshVideo);
                    if (isFirstVideo) {
                        mRvVideo.setEmptyView(mView.getTvVideoEmpty());
                        mRvVideo.setAdapter(mVideoAdapter);
                        mRvVideo.setVisibility(View.VISIBLE);
                    } else {
                        mVideoAdapter.notifyDataSetChanged();
                        mRvVideo.setNoMore(true);
                    }
                }
                isFirstVideo = false;
                setOnClick();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideVideoLoading();
            }
        });
    }

    /**
     * 为列表中项目添加点击监听
     */
    private void setOnClick() {

        // 论坛点击进入详情页
        mForumAdapter.setOnItemClickListener((v, id, position) -> {
            // Taps that ButtonUtils.isFastDoubleClick reports as a quick repeat are ignored before
            // any navigation.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            mView.toForumInfoActivity(id);
        });
        // Image loading pauses while the list moves and resumes once it settles to idle; the video
        // grid gets no such listener.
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

        // 资讯点击进入详情页
        mNewsAdapter.setOnItemClickListener((v, index, type) -> {
            LogUtils.d(TAG, "type:" + type);
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            // A type of 4 routes to the news video screen and every other type opens the news info
            // screen, both with the index from the adapter.
            if (type == 4) {
                mView.toNewsVideoInfoActivity(index);
            } else {
                mView.toNewsInfoActivity(index);
            }
        });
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

        // 视频点击播放视频
        mVideoAdapter.setOnItemClickListener((v, id, pos) -> {
            // Same double-tap guard; the id from the adapter goes straight to the player screen.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            mView.toVideoPlayActivity(id);
        });

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Runs 3000 ms later on the Looper of the calling thread; initRv disables pull refresh on
        // all three lists, so the library does not start this from a pull gesture.
        new Handler().postDelayed(() -> {
            if (mForumBtn.isSelected()) {
                // Set before the request so its response scrolls the list to the top.
                isRefreshForum = true;
                initForumData(1);
                // Reset here at once as well as on success, so a load-more that comes before the
                // page-1 response asks for page 2.
                mNextPageForum = 2;
                // Ends the refresh indicator right after the request is sent, not when the
                // response arrives.
                mRvForum.refreshComplete();
            } else if (mNewsBtn.isSelected()) {
                isRefreshNews = true;
                initNewsData(1);
                mNextPageNews = 2;
                mRvNews.refreshComplete();
            } else if (mVideoBtn.isSelected()) {
                isRefreshVideo = true;
                initVideoData(1);
                mNextPageVideo = 2;
                mRvVideo.refreshComplete();
            }
        }, 3000);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Runs 3000 ms later for the selected tab only. The page counter goes up when a page comes
        // back successfully, so a failed page is asked for again by the next scroll.
        new Handler().postDelayed(() -> {
            if (mForumBtn.isSelected()) {
                // Clearing the flag keeps the appended page from scrolling the list back to the
                // top.
                isRefreshForum = false;
                initForumData(mNextPageForum);
                // Load-more state ends as soon as the request is issued; the response arrives
                // later through the callback.
                mRvForum.loadMoreComplete();
            } else if (mNewsBtn.isSelected()) {
                isRefreshNews = false;
                initNewsData(mNextPageNews);
                mRvNews.loadMoreComplete();
            } else if (mVideoBtn.isSelected()) {
                isRefreshVideo = false;
                initVideoData(mNextPageVideo);
                mRvVideo.loadMoreComplete();
            }
        }, 3000);

    }
}
