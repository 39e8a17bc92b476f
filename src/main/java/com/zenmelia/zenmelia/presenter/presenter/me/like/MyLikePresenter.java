/*
 * Drives a two-tab screen of the user's liked news and liked videos, each tab backed by its own
 * XRecyclerView, adapter and paging state. initUI pulls the widgets from the view, configures both
 * lists, selects the news tab and requests page 1 of each list through UserInteractor. Each
 * response callback converts the raw "dataList" maps into beans, hands them to that tab's adapter
 * and advances the tab's next-page counter. Load-more and refresh events from either list arrive
 * at this one listener, which routes them by whichever tab button is currently selected.
 */
package com.zenmelia.zenmelia.presenter.presenter.me.like;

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
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.like.MyLikeMediaAdapter;
import com.zenmelia.zenmelia.presenter.adapter.me.like.MyLikeVideoAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.me.like.IMyLikePresenter;
import com.zenmelia.zenmelia.presenter.iview.me.like.IMyLikeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.liteav.demo.play.utils.DensityUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 作用：我喜欢的presenter
 */

public class MyLikePresenter implements IMyLikePresenter, XRecyclerView.LoadingListener {

    private static final String TAG = "MyLikePresenter";
    //View和Model
    private IMyLikeView mView;
    private UserInteractor mInteractor;

    //UI
    private LinearLayout mNewsBtn, mVideoBtn;
    private TextView mTvNews, mTvVideo;
    private View mNewsLine, mVideoLine;
    private CoordinatorLayout mClNews, mClVideo;
    private XRecyclerView mRvNews, mRvVideo;

    //颜色
    private int mSelectedColor, mUnselectColor;

    //适配器
    private MyLikeMediaAdapter mNewsAdapter;
    private MyLikeVideoAdapter mVideoAdapter;

    /**
     * Holds only the most recently converted page, not an accumulated list; the adapter receives
     * it together with the refresh flag.
     */
    private List<News> mNewsData;
    /**
     * isFirstNews stays true until the first successful response and decides whether that response
     * attaches the adapter or only notifies it; isRefreshNews tells the response whether it came
     * from a refresh of page 1 or from a load-more.
     */
    private boolean isFirstNews = true, isRefreshNews = false;
    /**
     * Starts at 2 because initUI already requests page 1; each successful response sets it to the
     * requested page plus one, so page 2 succeeding makes it 3.
     */
    private int mNextPageNews = 2;
    private List<Video> mVideoData;
    /**
     * Same roles as the news flags and counter, kept separately so the two tabs page
     * independently.
     */
    private boolean isFirstVideo = true, isRefreshVideo = false;
    private int mNextPageVideo = 2;

    public MyLikePresenter(IMyLikeView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    /**
     * Order matters: initView must run first because tabSelected and tabClear use the widgets and
     * colors it fetches, and both adapters must exist before the requests go out, since the
     * success callbacks write into them. Both tabs are loaded at once, so switching to the video
     * tab needs no fetch of its own.
     */
    @Override
    public void initUI() {
        //初始化控件
        initView();
        //初始化适配器
        mNewsAdapter = new MyLikeMediaAdapter(mView.getActivity(), mInteractor, mView);
        mVideoAdapter = new MyLikeVideoAdapter(mView);
        //默认第一个被选中
        tabSelected(1);
        //初始化数据
        initNewsData(1);
        initVideoData(1);

    }

    //初始化控件
    private void initView() {
        mNewsBtn = mView.getNewsBtn();
        mVideoBtn = mView.getVideoBtn();
        mTvNews = mView.getTvNews();
        mTvVideo = mView.getTvVideo();
        mNewsLine = mView.getNewsLine();
        mVideoLine = mView.getVideoLine();
        mClNews = mView.getClNews();
        mClVideo = mView.getClVideo();
        mRvNews = mView.getRvNews();
        mRvVideo = mView.getRvVideo();
        //初始化RecyclerView
        initRv();

        // Colors are resolved once from the application context and reused by every tabSelected
        // and tabClear call.
        mSelectedColor = ContextCompat.getColor(BaseApplication.getContext(), R.color.me_tab_text_selected);
        mUnselectColor = ContextCompat.getColor(BaseApplication.getContext(), R.color.me_tab_text_unselect);

    }

    /**
     * Index 1 shows the news tab and 2 the video tab; 0 or any other value leaves both tabs
     * cleared with neither content area visible. The selected state set on the buttons here is
     * what onRefresh and onLoadMore later read to decide which list to page.
     */
    @Override
    public void tabSelected(int index) {
        tabClear();
        switch (index) {
            case 0:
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
            default:
                break;
        }
    }

    //tab全部重置
    private void tabClear() {
        mTvNews.setTextColor(mUnselectColor);
        mTvVideo.setTextColor(mUnselectColor);
        mNewsLine.setVisibility(View.INVISIBLE);
        mVideoLine.setVisibility(View.INVISIBLE);
        mNewsBtn.setSelected(false);
        mVideoBtn.setSelected(false);
        // GONE takes the hidden tab's content out of layout, while the underlines above use
        // INVISIBLE and keep their space.
        mClNews.setVisibility(View.GONE);
        mClVideo.setVisibility(View.GONE);
    }

    //初始化RecyclerView
    private void initRv() {
        // The news list stays hidden until the first successful response attaches its adapter and
        // makes it visible.
        mRvNews.setVisibility(View.GONE);
        //设置LayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvNews.setLayoutManager(manager);
        //设置刷新样式
        mRvNews.setRefreshProgressStyle(25);
        mRvNews.setLoadingMoreProgressStyle(25);
        //下拉刷新是否可见
        mRvNews.setPullRefreshEnabled(false);
        //是否启用上拉加载功能
        mRvNews.setLoadingMoreEnabled(true);
        //设置监听
        mRvNews.setLoadingListener(this);
        //设置item不会发生改变
        mRvNews.setHasFixedSize(true);
        //当个数小于此数时，自动加载下一页的数据
        mRvNews.setLimitNumberToCallLoadMore(7);
        //设置正在加载更多的提示语
        mRvNews.setFootViewText("正在加载...", "到底了");
        //初始化footView的最小高度
        mRvNews.getFootView().setMinimumHeight(100);
        //设置footView的padding
        mRvNews.getFootView().setPadding(0, 0, 0, 50);

        //初始化视频
        GridLayoutManager manager1 = new GridLayoutManager(mView.getActivity(), 3);
        mRvVideo.setLayoutManager(manager1);
        // The 2 dp spacing is converted to pixels for the current screen density; the 3 passed
        // with it matches the grid's span count.
        mRvVideo.addItemDecoration(new NineItemDecoration(DensityUtil.dip2px(BaseApplication.getContext(), 2.0F), 3));
        //设置刷新样式
        mRvVideo.setRefreshProgressStyle(25);
        mRvVideo.setLoadingMoreProgressStyle(25);
        //下拉刷新是否可见
        mRvVideo.setPullRefreshEnabled(false);
        //是否启用上拉加载功能
        mRvVideo.setLoadingMoreEnabled(true);
        //设置监听
        mRvVideo.setLoadingListener(this);
        //设置item不会发生改变
        mRvVideo.setHasFixedSize(true);
        //设置正在加载更多的提示语
        mRvVideo.setFootViewText("正在加载...", "到底了");
        //初始化footView的最小高度
        mRvVideo.getFootView().setMinimumHeight(100);
        //设置footView的padding
        mRvVideo.getFootView().setPadding(0, 0, 0, 50);
    }

    //初始化News数据
    private void initNewsData(int pageIndex) {
        // The loading state is shown before the asynchronous request; onSuccess and onError both
        // hide it again.
        mView.showNewsLoading();
        mInteractor.getMyLikeNews(pageIndex, new BaseSubscribe<Response<News>>() {

            @Override
            public void onSuccess(Response<News> result) {
                mView.hideNewsLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()) {
                    // The payload is read as an untyped map whose "dataList" entry holds maps, so
                    // raw casts are used and the entries only become News beans through
                    // map2BeanForList below.
                    List<News> dataList = (List) ((Map) result.getData()).get("dataList");
                    // A null or empty list is treated as the end of the data, not as an error.
                    if (dataList != null && dataList.size() != 0) {
                        LogUtils.d(TAG, "news:" + dataList.toString());
                        mNewsData = BeanUtil.getInstance().map2BeanForList(dataList, News.class);
                        mNewsAdapter.setData(mNewsData, isRefreshNews);
                        // First success attaches the adapter and reveals the list that initRv hid;
                        // later pages only notify, since the adapter is already attached.
                        if (isFirstNews) {
                            mRvNews.setAdapter(mNewsAdapter);
                            mRvNews.setVisibility(View.VISIBLE);
                        } else {
                            mNewsAdapter.notifyDataSetChanged();
                        }
                        // A refresh reloads page 1, so the list jumps back to the top.
                        if (isRefreshNews) {
                            mRvNews.scrollToPosition(0);
                        }
                    } else {
                        // On the very first load the empty view is registered before the adapter
                        // is attached, so an empty first result shows it; on later loads setNoMore
                        // switches the footer to its no-more text.
                        mNewsAdapter.setData(Collections.<News>emptyList(), isRefreshNews);
                        if (isFirstNews) {
                            mRvNews.setVisibility(View.VISIBLE);
                            mRvNews.setEmptyView(mView.getTvNewsEmpty());
                            mRvNews.setAdapter(mNewsAdapter);
                        } else {
                            mNewsAdapter.notifyDataSetChanged();
                            mRvNews.setNoMore(true);
                        }
                    }
                    // Runs for any successful response, empty or not, so an empty page 3 still
                    // moves the counter to 4.
                    isFirstNews = false;
                    mNextPageNews = pageIndex + 1;
                    // Item click listeners on both adapters are set again after every successful
                    // response.
                    setOnClick();
                } else {
                    // A failed business code leaves isFirstNews and the page counter unchanged and
                    // passes the code and message to BaseConfig.retCodeVerify.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the loading indicator is reset on error; the page counter stays as it was.
                super.onError(e);
                mView.hideNewsLoading();
            }
        });
    }

    //初始化Video数据
    private void initVideoData(int pageIndex) {
        mView.showVideoLoading();
        // Mirrors the news flow above with the video adapter and fields; the video list is not
        // hidden in initRv, and on first load its visibility is set after the adapter is attached.
        mInteractor.getMyLikeVideo(pageIndex, new BaseSubscribe<Response<Video>>() {

            @Override
            public void onSuccess(Response<Video> result) {
                mView.hideVideoLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()) {
                    List<Video> dataList = (List) ((Map) result.getData()).get("dataList");
                    if (dataList != null && dataList.size() != 0) {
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
                    } else {
                        mVideoAdapter.setData(Collections.<Video>emptyList(), isRefreshVideo);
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
                    mNextPageVideo = pageIndex + 1;
                    setOnClick();
                } else {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // As with news, only the loading indicator is reset; mNextPageVideo keeps its
                // value.
                super.onError(e);
                mView.hideVideoLoading();
            }
        });
    }

    //点击事件
    private void setOnClick() {
        // The callback receives the item's id and type from the adapter; a fast repeated tap is
        // dropped before any navigation.
        mNewsAdapter.setOnItemClickListener((v, newsId, type) -> {
            LogUtils.d(TAG, "type:" + type);
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            //类型4为视频资讯
            if (type == 4) {
                mView.toNewsVideoInfoActivity(newsId);
            } else {
                mView.toNewsInfoActivity(newsId);
            }
        });
        // While the news list scrolls, image loading is paused through ImageUtil and resumed once
        // scrolling is idle.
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
        // The position argument is not used; only the video id is forwarded to the player screen.
        mVideoAdapter.setOnItemClickListener((v, videoId, pos) -> {
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            mView.toVideoPlayActivity(videoId);
        });
    }

    /**
     * Reloads page 1 of the selected tab after a 3000 ms delay on a Handler bound to the calling
     * thread's looper. The counter is reset to 2 right away, before the response arrives, and
     * refreshComplete runs just after the request is issued. Pull refresh is disabled on both
     * lists in initRv.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(() -> {
            if (mNewsBtn.isSelected()) {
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
     * Both lists share this listener, so the tab is chosen by the selected button, not by which
     * list fired. After a 3000 ms delay the stored next page is requested with the refresh flag
     * cleared, and loadMoreComplete is called as soon as the request is issued rather than when it
     * returns.
     */
    @Override
    public void onLoadMore() {
        new Handler().postDelayed(() -> {
            if (mNewsBtn.isSelected()) {
                isRefreshNews = false;
                initNewsData(mNextPageNews);
                mRvNews.loadMoreComplete();
                // The next page is advanced only when the request succeeds, so a failed page is
                // requested again on the following load-more.
            } else if (mVideoBtn.isSelected()) {
                // Same sequence for the video tab, requesting mNextPageVideo.
                isRefreshVideo = false;
                initVideoData(mNextPageVideo);
                mRvVideo.loadMoreComplete();
            }
        }, 3000);
    }
}
