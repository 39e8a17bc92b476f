/*
 * Drives a three-tab screen with forum posts, news items and videos, each in its own paged
 * XRecyclerView, plus an image banner for the forum and news panes. initUI takes the widgets from
 * the view, builds one adapter per tab, requests both banners, shows the starting tab and fetches
 * page 1 of all three lists. Each fetch callback turns the response's "dataList" entries into
 * beans and gives them to that tab's adapter. The first successful response attaches the adapter,
 * and later ones only notify it. Load-more events go to whichever tab button is selected, and each
 * tab has a next-page counter that the callbacks roll back when a page request fails. Banner
 * clicks look up index-aligned URL, id and type lists for the selected tab.
 */
package com.zenmelia.zenmelia.presenter.presenter.me.content;

import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.banner.ImageRadiusHolderView;
import com.zenmelia.zenmelia.common.widget.ninegrideview.decoration.NineItemDecoration;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.content.MyContentVideoAdapter;
import com.zenmelia.zenmelia.presenter.adapter.me.content.MyForumAdapter;
import com.zenmelia.zenmelia.presenter.adapter.me.content.MyNewsAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.me.content.IContentManagePresenter;
import com.zenmelia.zenmelia.presenter.iview.me.content.IContentManageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.liteav.demo.play.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One instance is registered as the loading listener on all three lists and as the click listener
 * on both banners. Its handlers therefore pick their target by checking which tab button is
 * currently selected.
 */
public class ContentManagePresenter implements IContentManagePresenter, XRecyclerView.LoadingListener, OnItemClickListener {
    private static final String TAG = "ContentManagePresenter";

    private IContentManageView mView;
    private UserInteractor mInteractor;
    private XRecyclerView mRvForum;
    private XRecyclerView mRvNews;
    private XRecyclerView mRvVideo;
    private TextView mTvForum;
    private TextView mTvNews;
    private TextView mTvVideo;
    private View mForumLine;
    private View mNewsLine;
    private View mVideoLine;

    private CoordinatorLayout mClForum;
    private CoordinatorLayout mClNews;
    private CoordinatorLayout mClVideo;
    private LinearLayout mForumBtn;
    private LinearLayout mNewsBtn;
    private LinearLayout mVideoBtn;

    private MyForumAdapter mForumAdapter;
    private List<Forum> mForumData;
    /**
     * isFirstForum stays true until a successful response attaches the adapter. isRefreshForum is
     * passed to the adapter's setData and makes the list scroll to the top. mNextPageForum starts
     * at 2 because initUI already requests page 1.
     */
    private boolean isFirstForum = true;
    private boolean isRefreshForum = false;
    private int mNextPageForum = 2;

    /**
     * The news list keeps the same paging state as the forum fields above.
     */
    private MyNewsAdapter mNewsAdapter;
    private List<News> mNewsData;
    private boolean isFirstNews = true;
    private boolean isRefreshNews = false;
    private int mNextPageNews = 2;

    /**
     * The video grid keeps the same paging state as the forum fields above.
     */
    private MyContentVideoAdapter mVideoAdapter;
    private List<Video> mVideoData;
    private boolean isFirstVideo = true;
    private boolean isRefreshVideo = false;
    private int mNextPageVideo = 2;

    /**
     * These colours are resolved in initView and read by tabClear and tabSelected, so they hold 0
     * until initView has run.
     */
    private int mSelectedColor;
    private int mUnselectColor;

    /**
     * CycleViewForumInit fills these four lists together, one entry per Navigation, so index i in
     * each matches forum banner page i as read by onItemClick. They stay null until a non-empty
     * banner response arrives.
     */
    private List<String> resourceForum; //图片资源链接
    private List<String> bannerUrlForum; //网址
    private List<Integer> bannerIdForum; //项目ID
    private List<Integer> typeListForum;  //项目类型

    /**
     * CycleViewNewsInit fills these in the same way, index-aligned with the news banner pages.
     */
    private List<String> resourceNews; //图片资源链接
    private List<String> bannerUrlNews; //网址
    private List<Integer> bannerIdNews; //项目ID
    private List<Integer> typeListNews;  //项目类型

    /**
     * The constructor only stores the view and the interactor; no widget is touched until initUI.
     */
    public ContentManagePresenter(IContentManageView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    /**
     * The order of steps matters here. initView must fetch the widgets and colours before
     * tabSelected uses them, and the adapters must exist before any fetch callback or setOnClick
     * reaches them. All three lists load page 1 whatever the index is. For example, with index 1
     * the news pane is shown while the forum and video requests also run.
     */
    @Override
    public void initUI(int index) {
        initView();
        mForumAdapter = new MyForumAdapter(mView.getActivity(),mView);
        mNewsAdapter = new MyNewsAdapter(mView.getActivity(),mInteractor,mView);
        mVideoAdapter = new MyContentVideoAdapter(mView);
        CycleViewForumInit();
        CycleViewNewsInit();
        tabSelected(index);
        initForumData(1);
        initNewsData(1);
        initVideoData(1);
    }

    /**
     * Copies every widget the view exposes into fields, configures the three lists, then resolves
     * the two tab text colours from the application context.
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

        initRv();

        mSelectedColor = ContextCompat.getColor(BaseApplication.getContext(), R.color.me_tab_text_selected);
        mUnselectColor = ContextCompat.getColor(BaseApplication.getContext(), R.color.me_tab_text_unselect);

    }

    /**
     * Resets all tabs, then highlights one of them: 0 is forum, 1 is news and 2 is video. Any
     * other index leaves every pane GONE and no button selected, so onLoadMore and onItemClick
     * then do nothing. The buttons' selected state is the only record of the current tab.
     */
    @Override
    public void tabSelected(int index) {
        tabClear();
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
     * Underlines are made INVISIBLE so they keep their layout space, while panes are made GONE so
     * hidden panes take no space.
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
     * Forum and news are vertical lists hidden until their first response. Video is a 3-column
     * grid with 2dp item spacing and is not hidden here. On all three lists pull-to-refresh is
     * off, load-more is on, and events are reported to this presenter.
     */
    private void initRv() {
        mRvForum.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvForum.setLayoutManager(layoutManager);
        mRvForum.setRefreshProgressStyle(25);
        mRvForum.setLoadingMoreProgressStyle(25);
        mRvForum.setPullRefreshEnabled(false);
        mRvForum.setLoadingMoreEnabled(true);
        mRvForum.setLoadingListener(this);
        mRvForum.setHasFixedSize(true);
        mRvForum.setLimitNumberToCallLoadMore(7);
        // The footer shows a loading label while a page is fetched and an end-of-list label once
        // setNoMore(true) has been called.
        mRvForum.setFootViewText("正在加载...", "到底了");
        mRvForum.getFootView().setMinimumHeight(100);
        mRvForum.getFootView().setPadding(0, 0, 0, 50);

        mRvNews.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvNews.setLayoutManager(manager);
        mRvNews.setRefreshProgressStyle(25);
        mRvNews.setLoadingMoreProgressStyle(25);
        mRvNews.setPullRefreshEnabled(false);
        mRvNews.setLoadingMoreEnabled(true);
        mRvNews.setLoadingListener(this);
        mRvNews.setHasFixedSize(true);
        mRvNews.setLimitNumberToCallLoadMore(7);
        mRvNews.setFootViewText("正在加载...", "到底了");
        mRvNews.getFootView().setMinimumHeight(100);
        mRvNews.getFootView().setPadding(0, 0, 0, 50);

        GridLayoutManager manager1 = new GridLayoutManager(mView.getActivity(), 3);
        mRvVideo.setLayoutManager(manager1);
        mRvVideo.addItemDecoration(new NineItemDecoration(DensityUtil.dip2px(BaseApplication.getContext(), 2), 3));
        mRvVideo.setRefreshProgressStyle(25);
        mRvVideo.setLoadingMoreProgressStyle(25);
        mRvVideo.setPullRefreshEnabled(false);
        mRvVideo.setLoadingMoreEnabled(true);
        mRvVideo.setLoadingListener(this);
        mRvVideo.setHasFixedSize(true);
        mRvVideo.setFootViewText("正在加载...", "到底了");
        mRvVideo.getFootView().setMinimumHeight(100);
        mRvVideo.getFootView().setPadding(0, 0, 0, 50);
    }

    /**
     * Shows the forum loading indicator before the request, and both callbacks hide it first. The
     * page number decides whether a failure rolls back mNextPageForum.
     */
    private void initForumData(int page) {
        mView.showForumLoading();
        mInteractor.getMyForum(page, new BaseSubscribe<Response<Forum>>() {
            @Override
            public void onSuccess(Response<Forum> result) {
                mView.hideForumLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                boolean flag=result.isSuccess();
                if(flag==false){//如果公共错误
                    // Example: onLoadMore requests page 2 and at once bumps mNextPageForum to 3.
                    // If that request fails, 2 == 3 - 1, so the counter returns to 2 and the next
                    // load retries page 2. Page 1 never changes the counter. If the counter has
                    // already moved past page + 1, the check fails and the counter is left alone.
                    if (page > 1 && page == mNextPageForum - 1) {
                        mNextPageForum = page;
                    }
                    // Error codes are handled by BaseConfig. On this path isFirstForum stays true
                    // and setOnClick is skipped, so a failed first load leaves the list GONE.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode,retMsg);
                }else{//如果返回码是正常的
                    // The payload is a Map, and its "dataList" value holds raw entries that
                    // map2BeanForList converts into Forum beans below.
                    List<Forum> dataList= (List<Forum>) ((Map) result.getData()).get("dataList");
                    // An empty first response attaches the empty-text view and reveals the list.
                    // An empty later page marks the list as having no more items, so the footer
                    // switches to its end label.
                    if(dataList==null || dataList.size()==0){
                        mForumAdapter.setData(Collections.EMPTY_LIST, isRefreshForum);
                        if (isFirstForum) {
                            mRvForum.setEmptyView(mView.getTvForumEmpty());
                            mRvForum.setAdapter(mForumAdapter);
                            mRvForum.setVisibility(View.VISIBLE);
                        } else {
                            mForumAdapter.notifyDataSetChanged();
                            mRvForum.setNoMore(true);
                        }
                    }else {
                        mForumData = BeanUtil.getInstance().map2BeanForList(dataList, Forum.class);
                        LogUtils.d(TAG, "forumList:" + mForumData);
                        // isRefreshForum is true only after onRefresh, so the adapter learns
                        // whether this is page 1 again or a further page.
                        mForumAdapter.setData(mForumData, isRefreshForum);
                        if (isFirstForum) {
                            mRvForum.setAdapter(mForumAdapter);
                            mRvForum.setVisibility(View.VISIBLE);
                        } else {
                            mForumAdapter.notifyDataSetChanged();
                        }

                        if (isRefreshForum) {
                            mRvForum.scrollToPosition(0);
                        }
                    }

                    // This is cleared after any successful response, empty or not, so later pages
                    // notify the adapter instead of attaching it again.
                    isFirstForum = false;
                    // Item click and scroll listeners are registered again after every successful
                    // forum response.
                    setOnClick();
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.hideForumLoading();
                if (page > 1 && page == mNextPageForum - 1) {
                    mNextPageForum = page;
                }
                super.onError(e);
            }
        });
    }

    /**
     * Follows the same flow as initForumData for the news list and the news counter.
     */
    private void initNewsData(int page) {
        mView.showNewsLoading();
        mInteractor.getMyNews(page, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                mView.hideNewsLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                boolean flag=result.isSuccess();
                if(flag==false){//如果公共错误
                    if (page > 1 && page == mNextPageNews - 1) {
                        mNextPageNews = page;
                    }
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode,retMsg);
                }else{//如果返回码是正常的
                    // The "dataList" entries are converted into News beans below, after the raw
                    // list is logged.
                    List<News> dataList= (List<News>) ((Map) result.getData()).get("dataList");
                    // When empty, the first response shows the news empty view; later empty pages
                    // call setNoMore(true).
                    if(dataList==null || dataList.size()==0){
                        mNewsAdapter.setData(Collections.EMPTY_LIST, isRefreshNews);
                        if (isFirstNews) {
                            mRvNews.setVisibility(View.VISIBLE);
                            mRvNews.setEmptyView(mView.getTvNewsEmpty());
                            mRvNews.setAdapter(mNewsAdapter);
                        } else {
                            mNewsAdapter.notifyDataSetChanged();
                            mRvNews.setNoMore(true);
                        }
                    }else {
                        LogUtils.d(TAG, "news:" + dataList.toString());
                        mNewsData = BeanUtil.getInstance().map2BeanForList(dataList, News.class);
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
                    }
                        // This is cleared on every successful response, so later pages only notify
                        // the adapter.
                        isFirstNews = false;
                        setOnClick();
                    }
            }

            @Override
            public void onError(Throwable e) {
                // Here the base error handling runs before the indicator is hidden, and then the
                // rollback check applies.
                super.onError(e);
                mView.hideNewsLoading();
                if (page > 1 && page == mNextPageNews - 1) {
                    mNextPageNews = page;
                }
            }
        });
    }

    /**
     * Follows the same flow as initForumData for the video grid. The fixed 0 argument is passed
     * unchanged for every page.
     */
    private void initVideoData(int page) {
        mView.showVideoLoading();
        mInteractor.getMyVideo(page, 0,new BaseSubscribe<Response<Video>>() {
            @Override
            public void onSuccess(Response<Video> result) {
                mView.hideVideoLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                boolean flag=result.isSuccess();
                if(flag==false){//如果公共错误
                    // Example: a failed page 3 while mNextPageVideo is 4 resets the counter to 3,
                    // so the next load-more asks for page 3 again.
                    if (page > 1 && page == mNextPageVideo - 1) {
                        mNextPageVideo = page;
                    }
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode,retMsg);
                }else{//如果返回码是正常的
                    // The "dataList" entries are converted into Video beans further down when the
                    // list is non-empty.
                    List<Video> dataList= (List<Video>) ((Map) result.getData()).get("dataList");

                    if(dataList==null || dataList.size()==0){
                        mVideoAdapter.setData(Collections.EMPTY_LIST, isRefreshVideo);
                        if (isFirstVideo) {
                            mRvVideo.setEmptyView(mView.getTvVideoEmpty());
                            mRvVideo.setAdapter(mVideoAdapter);
                            mRvVideo.setVisibility(View.VISIBLE);
                        } else {
                            mVideoAdapter.notifyDataSetChanged();
                            mRvVideo.setNoMore(true);
                        }
                    }else {
                        mVideoData = BeanUtil.getInstance().map2BeanForList(dataList, Video.class);
                        LogUtils.d(TAG, "video:" + mVideoData.toString());
                        mVideoAdapter.setData(mVideoData, isRefreshVideo);
                        if (isFirstVideo) {
                            mRvVideo.setAdapter(mVideoAdapter);
                            mRvVideo.setVisibility(View.VISIBLE);
                        } else {
                            mVideoAdapter.notifyDataSetChanged();
                        }
                        if (isRefreshVideo) {
                            mRvVideo.scrollToPosition(0);
                        }
                    }
                        // This is cleared on every successful response, so later pages only notify
                        // the adapter.
                        isFirstVideo = false;
                        setOnClick();
                    }
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first, then the indicator is hidden and the rollback
                // check is applied.
                super.onError(e);
                mView.hideVideoLoading();
                if (page > 1 && page == mNextPageVideo - 1) {
                    mNextPageVideo = page;
                }
            }
        });
    }

    /**
     * Every item click is ignored when ButtonUtils reports a fast double click, so a rapid repeat
     * does not open a screen twice. The scroll listeners pause image loading while a list moves
     * and resume it once it is idle.
     */
    private void setOnClick() {
        mForumAdapter.setOnItemClickListener((v, id, position) -> {
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            mView.toForumInfoActivity(id);
        });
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

        // The third callback value picks the target screen: type 4 opens the news video detail
        // screen, and any other type opens the news detail screen with the same index.
        mNewsAdapter.setOnItemClickListener((v, index, type) -> {
            LogUtils.d(TAG, "type:" + type);
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            if (type == 4)
                mView.toNewsVideoInfoActivity(index);
            else
                mView.toNewsInfoActivity(index);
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


        // A video tile click opens the player with the id the adapter reports.
        mVideoAdapter.setOnItemClickListener((v, id, pos) -> {
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            mView.toVideoPlayActivity(id);
        });
    }
    /**
     * Requests the forum banner entries with a fixed project id and child count. An empty list
     * hides the whole banner container. Otherwise the banner is made visible and the four forum
     * lists are rebuilt in step before the pages are set. A failure leaves the banner area as laid
     * out.
     */
    public void CycleViewForumInit() {
        int projectId=8;//字段值固定
        int childrenCount=6;//个数
        mInteractor.getCategory(projectId,childrenCount,new BaseSubscribe<Response<Navigation>>() {
            @Override
            public void onSuccess(Response<Navigation> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                boolean flag=result.isSuccess();
                if(flag==false){//如果公共错误
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode,retMsg);
                }else{//如果返回码是正常的
                    List<Navigation> dataList= (List<Navigation>) ((Map) result.getData()).get("dataList");
                    if(dataList==null || dataList.size()==0){
                        mView.getRlCbForum().setVisibility(View.GONE);
                    }else {
                        mView.getCbForum().setVisibility(View.VISIBLE);
                        List<Navigation> data = BeanUtil.getInstance().map2BeanForList(dataList, Navigation.class);
                        LogUtils.d(TAG, "nav:" + data.toString());
                        resourceForum = new ArrayList<>();
                        bannerUrlForum = new ArrayList<>();
                        bannerIdForum = new ArrayList<>();
                        typeListForum = new ArrayList<>();
                        for (Navigation info : data) {
                            resourceForum.add(info.getImg());
                            bannerUrlForum.add(info.getParam());
                            typeListForum.add(info.getType());
                            bannerIdForum.add(info.getId());
                        }
                        mBannerForumInit(resourceForum);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    /**
     * The banner auto-turns every 8000 ms, shows centred dots with one drawable for inactive pages
     * and one for the current page, sends clicks to onItemClick, and can also be swiped by hand.
     */
    private void mBannerForumInit(List<String> resource) {
        mView.getCbForum().setPages(ImageRadiusHolderView::new, resource)
                .setPointViewVisible(true)
                .startTurning(8000)
                .setPageIndicator(new int[]{R.drawable.page, R.drawable.page_now})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this)
                .setManualPageable(true);//允许手动切换
    }





    /**
     * Works like CycleViewForumInit with its own project id, filling the news lists and hiding the
     * news banner container when the list is empty.
     */
    public void CycleViewNewsInit() {
        int projectId=7;//字段值固定
        int childrenCount=6;//个数
        mInteractor.getCategory(projectId,childrenCount,new BaseSubscribe<Response<Navigation>>() {
            @Override
            public void onSuccess(Response<Navigation> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                boolean flag=result.isSuccess();
                if(flag==false){//如果公共错误
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode,retMsg);
                }else{//如果返回码是正常的
                    List<Navigation> dataList= (List<Navigation>) ((Map) result.getData()).get("dataList");
                    if(dataList==null || dataList.size()==0){
                        mView.getRlCbNews().setVisibility(View.GONE);
                    }else {
                        mView.getCbNews().setVisibility(View.VISIBLE);
                        List<Navigation> data = BeanUtil.getInstance().map2BeanForList(dataList, Navigation.class);
                        LogUtils.d(TAG, "nav:" + data.toString());
                        resourceNews = new ArrayList<>();
                        bannerUrlNews = new ArrayList<>();
                        bannerIdNews = new ArrayList<>();
                        typeListNews = new ArrayList<>();
                        for (Navigation info : data) {
                            resourceNews.add(info.getImg());
                            bannerUrlNews.add(info.getParam());
                            typeListNews.add(info.getType());
                            bannerIdNews.add(info.getId());
                        }
                        mBannerNewsInit(resourceNews);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    /**
     * The news banner uses the same paging, indicator and click settings as the forum banner.
     */
    private void mBannerNewsInit(List<String> resource) {
        mView.getCbNews().setPages(ImageRadiusHolderView::new, resource)
                .setPointViewVisible(true)
                .startTurning(8000)
                .setPageIndicator(new int[]{R.drawable.page, R.drawable.page_now})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this)
                .setManualPageable(true);//允许手动切换
    }






    /**
     * After a 3000 ms delay, reloads page 1 of the selected tab with isRefresh set, so the adapter
     * is told to refresh and the list scrolls to the top. It then resets that tab's counter to 2.
     * refreshComplete is called right after the request starts, not when the response arrives.
     * Pull-to-refresh is disabled in initRv.
     */
    @Override
    public void onRefresh() {
        new android.os.Handler().postDelayed(
                () -> {
                    if (mForumBtn.isSelected()) {
                        isRefreshForum = true;
                        initForumData(1);
                        mNextPageForum = 2;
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
     * After a 3000 ms delay, requests the selected tab's next page and increments the counter
     * right away. Because the request is asynchronous, the counter is already one ahead when the
     * callback runs, which is what the rollback check relies on. loadMoreComplete ends the footer
     * spinner before the data arrives.
     */
    @Override
    public void onLoadMore() {
        new android.os.Handler().postDelayed(
                () -> {
                    if (mForumBtn.isSelected()) {
                        isRefreshForum = false;
                        initForumData(mNextPageForum);
                        mRvForum.loadMoreComplete();
                        mNextPageForum++;
                    } else if (mNewsBtn.isSelected()) {
                        isRefreshNews = false;
                        initNewsData(mNextPageNews);
                        mRvNews.loadMoreComplete();
                        mNextPageNews++;
                    } else if (mVideoBtn.isSelected()) {
                        isRefreshVideo = false;
                        initVideoData(mNextPageVideo);
                        mRvVideo.loadMoreComplete();
                        mNextPageVideo++;
                    }

                }, 3000);
    }

    /**
     * Receives the clicked banner page position and reads the index-aligned lists of the selected
     * tab. Only type and url drive navigation, and the id is just logged. When the video tab is
     * selected, nothing happens.
     */
    @Override
    public void onItemClick(int position) {
        if(mForumBtn.isSelected()){
            String url = bannerUrlForum.get(position);
            int id = bannerIdForum.get(position);
            int type = typeListForum.get(position);
            LogUtils.d(TAG, "position:" + position+"\nurl:"+url+"\ntype:"+type +"\nid:"+id);
            mView.navToActivity(mView.getActivity(),type,url);
        }else if(mNewsBtn.isSelected()){
            String url = bannerUrlNews.get(position);
            int id = bannerIdNews.get(position);
            int type = typeListNews.get(position);
            LogUtils.d(TAG, "position:" + position+"\nurl:"+url+"\ntype:"+type +"\nid:"+id);
            mView.navToActivity(mView.getActivity(),type,url);
        }

    }

}
