/*
 * Runs a "my collections" screen with three tabs (forum, news, video), each backed by a paged
 * XRecyclerView list and its own adapter. initUI must be called first: it pulls the widgets from
 * the view, sets up the lists, builds all three adapters, selects tab 0 and requests page 1 of
 * every list. Each request callback fills its adapter, attaches it to the list on the tab's first
 * successful response, and then registers item-click and scroll listeners. onRefresh and
 * onLoadMore come from the lists' loading listener and act only on the tab whose button is
 * selected. They share per-tab first/refresh flags and next-page counters with the callbacks.
 */
package com.zenmelia.zenmelia.presenter.presenter.me.collect;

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
import com.zenmelia.zenmelia.presenter.adapter.me.collect.MyCollectForumAdapter;
import com.zenmelia.zenmelia.presenter.adapter.me.collect.MyCollectMediaAdapter;
import com.zenmelia.zenmelia.presenter.adapter.me.collect.MyCollectVideoAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.me.collect.IMyCollectPresenter;
import com.zenmelia.zenmelia.presenter.iview.me.collect.IMyCollectView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.liteav.demo.play.utils.DensityUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 类功能：初始化MyCollect界面数据并设置响应事件
 */
public class MyCollectPresenter implements IMyCollectPresenter, XRecyclerView.LoadingListener{
    private static final String TAG = "MyCollectPresenter";

    /**
     * Both colors are resolved in initView before the first tabSelected call; tabSelected and
     * tabClear read them on every tab switch.
     */
    private int mSelectedColor;
    private int mUnselectColor;
    /**
     * Source of all three paged requests; the news adapter also receives it.
     */
    private UserInteractor mInteractor;
    private IMyCollectView mView;
    private LinearLayout mForumBtn;
    private LinearLayout mNewsBtn;
    private LinearLayout mVideoBtn;
    private TextView mTvForum;
    private TextView mTvNews;
    private TextView mTvVideo;
    private View mNewsLine;
    private View mForumLine;
    private View mVideoLine;
    private CoordinatorLayout mClForum;
    private CoordinatorLayout mClNews;
    private CoordinatorLayout mClVideo;
    private MyCollectForumAdapter mForumAdapter;
    private MyCollectMediaAdapter mNewsAdapter;
    private MyCollectVideoAdapter mVideoAdapter;
    private List<Forum> mForumData;
    private List<News> mNewsData;
    private List<Video> mVideoData;
    private XRecyclerView mRvForum;
    private XRecyclerView mRvNews;
    private XRecyclerView mRvVideo;
    /**
     * Stays true until the tab's first successful response. While true, the callback calls
     * setAdapter (and setEmptyView when empty) instead of notifyDataSetChanged. Refresh never
     * resets it.
     */
    private boolean isFirstForum = true;
    /**
     * Passed to the adapter's setData on every response; onRefresh sets it to true and onLoadMore
     * to false. When true, a non-empty result also scrolls the list back to position 0.
     */
    private boolean isRefreshForum = false;
    /**
     * Page requested by the next load-more. It starts at 2 because initUI loads page 1, and
     * onRefresh resets it to 2. Failed load-more responses lower it with Math.min so that page is
     * asked for again.
     */
    private int mNextPageForum = 2;
    private boolean isFirstNews = true;
    private boolean isRefreshNews = false;
    private int mNextPageNews = 2;
    private boolean isFirstVideo = true;
    private boolean isRefreshVideo = false;
    private int mNextPageVideo = 2;

    /**
     * Touches no widgets, so initUI must run before tabSelected, onRefresh or onLoadMore, which
     * all read fields that initView assigns.
     */
    public MyCollectPresenter(IMyCollectView myCollectView, UserInteractor userInteractor){
        mView = myCollectView;
        mInteractor = userInteractor;
    }

    /**
     * 对界面进行初始化
     */
    @Override
    public void initUI() {
        initView();
        // All three adapters are created before any request starts, because every success callback
        // runs setOnClick, which uses all three of them.
        mForumAdapter = new MyCollectForumAdapter(mView.getActivity(), mView);
        mNewsAdapter = new MyCollectMediaAdapter(mView.getActivity(), mInteractor, mView);
        mVideoAdapter = new MyCollectVideoAdapter(mView);
        // Selecting tab 0 also marks the forum button as selected, and onRefresh and onLoadMore
        // use that state to choose which list to serve.
        tabSelected(0);
        // The three requests start one after another, so their callbacks may arrive in any order;
        // each callback changes only its own tab's flags and counter.
        initForumData(1);
        initNewsData(1);
        initVideoData(1);
    }

    //初始化界面控件和tab颜色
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
        // Needs the three list fields assigned just above.
        initRv();
        mSelectedColor = ContextCompat.getColor(BaseApplication.getContext(), R.color.me_tab_text_selected);
        mUnselectColor = ContextCompat.getColor(BaseApplication.getContext(), R.color.me_tab_text_unselect);
    }

    /**
     * 根据index对tab状态进行选择
     * @param index 选择的tab下标
     */
    @Override
    public void tabSelected(int index) {
        // Clearing first leaves exactly one tab highlighted. An index outside 0–2 leaves every tab
        // unselected and every container GONE, and then onRefresh and onLoadMore do nothing.
        tabClear();
        if(index == 0){
            mTvForum.setTextColor(mSelectedColor);
            mForumLine.setVisibility(View.VISIBLE);
            mForumBtn.setSelected(true);
            mClForum.setVisibility(View.VISIBLE);
        }else if(index == 1){
            mTvNews.setTextColor(mSelectedColor);
            mNewsLine.setVisibility(View.VISIBLE);
            mNewsBtn.setSelected(true);
            mClNews.setVisibility(View.VISIBLE);
        }else if(index == 2){
            mTvVideo.setTextColor(mSelectedColor);
            mVideoLine.setVisibility(View.VISIBLE);
            mVideoBtn.setSelected(true);
            mClVideo.setVisibility(View.VISIBLE);
        }
    }

    //清除tab的选择状态
    private void tabClear() {
        mTvForum.setTextColor(mUnselectColor);
        mTvNews.setTextColor(mUnselectColor);
        mTvVideo.setTextColor(mUnselectColor);
        // Underlines use INVISIBLE, so they keep their layout space, while the containers below
        // use GONE and take none.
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

    //对RecyclerView进行初始化
    private void initRv(){
        // 初始化rv
        mRvForum.setVisibility(View.GONE);
        // The forum and news lists start hidden and are made VISIBLE by their first success
        // callback. The video list is not hidden here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvForum.setLayoutManager(layoutManager);
        mRvForum.setRefreshProgressStyle(25);
        mRvForum.setLoadingMoreProgressStyle(25);
        // Pull-to-refresh is switched off and load-more is switched on, with this presenter as the
        // loading listener for both events.
        mRvForum.setPullRefreshEnabled(false);
        mRvForum.setLoadingMoreEnabled(true);
        mRvForum.setLoadingListener(this);
        mRvForum.setHasFixedSize(true);
        // XRecyclerView starts load-more once the last visible item comes within this many items
        // of the end. The video grid does not set this, so it keeps the library default.
        mRvForum.setLimitNumberToCallLoadMore(7);
        mRvForum.setFootViewText("正在加载...", "到底了");
        // 设置xrecyclerview footview的高度
        mRvForum.getFootView().setMinimumHeight(100);
        //设置上拉加载更多距离底部的距离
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
        // 设置xrecyclerview footview的高度
        mRvNews.getFootView().setMinimumHeight(100);
        //设置上拉加载更多距离底部的距离
        mRvNews.getFootView().setPadding(0, 0, 0, 50);

        // A three-column grid whose item spacing is 2dp converted to pixels, with the same column
        // count passed to the decoration.
        GridLayoutManager manager1 = new GridLayoutManager(mView.getActivity(), 3);
        mRvVideo.setLayoutManager(manager1);
        mRvVideo.addItemDecoration(new NineItemDecoration(DensityUtil.dip2px(BaseApplication.getContext(), 2.0F), 3));
        mRvVideo.setRefreshProgressStyle(25);
        mRvVideo.setLoadingMoreProgressStyle(25);
        mRvVideo.setPullRefreshEnabled(false);
        mRvVideo.setLoadingMoreEnabled(true);
        mRvVideo.setLoadingListener(this);
        mRvVideo.setHasFixedSize(true);
        mRvVideo.setFootViewText("正在加载...", "到底了");
        // 设置xrecyclerview footview的高度
        mRvVideo.getFootView().setMinimumHeight(100);
        //设置上拉加载更多距离底部的距离
        mRvVideo.getFootView().setPadding(0, 0, 0, 50);
    }

    //对论坛数据进行初始化
    private void initForumData(int page) {
        // 请求讨论区数据
        mView.showForumLoading();
        // Shows the forum loading state, then requests the given page. The callback hides that
        // state whether the request succeeds or fails.
        mInteractor.getMyCollectForum(page, new BaseSubscribe<Response<Forum>>() {
            @Override
            public void onSuccess(Response<Forum> result) {
                mView.hideForumLoading();

                int retCode = result.getRecode();
                String retMsg = result.getMsg();

                // A failed response is handed to retCodeVerify with its code and message. For a
                // load-more page, the counter is pulled back. Example: the counter is 5 and page 3
                // fails, so min(5, 3) = 3 and the next load-more asks for page 3. A failed page 1
                // leaves the counter unchanged.
                if(!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    if(page > 1){ mNextPageForum = Math.min(mNextPageForum, page); }
                    return;
                }

                Map<String, Object> data = result.getData();
                List<Forum> dataList = (List<Forum>) data.get("dataList");

                // A missing or empty list still goes to the adapter as an empty list. On the first
                // response, the empty view is attached. Later, the list is marked as having no
                // more items, and this also happens after a refresh that returns nothing.
                if(dataList == null || dataList.size() == 0){
                    mForumAdapter.setData(Collections.<Forum>emptyList(), isRefreshForum);
                    // 没有更多资源了
                    if(isFirstForum){

                        mRvForum.setEmptyView(mView.getTvForumEmpty());
                        mRvForum.setAdapter(mForumAdapter);

                        mRvForum.setVisibility(View.VISIBLE);
                    }else{
                        mForumAdapter.notifyDataSetChanged();
                        // 没有更多资源了
                        mRvForum.setNoMore(true);
                    }
                }else{
                    // Converts the raw list into Forum beans. mForumData holds only the latest
                    // response's items, not the whole list being shown.
                    mForumData = BeanUtil.getInstance().map2BeanForList(dataList, Forum.class);
                    LogUtils.d(TAG, "forumList:" + mForumData);
                    mForumAdapter.setData(mForumData, isRefreshForum);
                    if(isFirstForum){
                        mRvForum.setAdapter(mForumAdapter);
                        mRvForum.setVisibility(View.VISIBLE);
                    }else{
                        mForumAdapter.notifyDataSetChanged();
                    }

                    if(isRefreshForum){
                        // 请求的数据刷新到顶部
                        mRvForum.scrollToPosition(0);
                    }
                }
                // Cleared after every successful response, whether empty or not, so later
                // responses notify the attached adapter instead of setting it again.
                isFirstForum = false;
                // Runs on every successful response of any tab, setting the click listeners again
                // and adding another scroll listener each time.
                setOnClick();
            }

            @Override
            public void onError(Throwable e) {
                // The loading indicator is cleared and a failed load-more page is set to be
                // requested again; no flag changes here.
                mView.hideForumLoading();
                if(page > 1){ mNextPageForum = Math.min(mNextPageForum, page); }
                super.onError(e);
            }
        });
    }

    //对资讯数据进行初始化
    private void initNewsData(int page) {
        // 请求资讯数据
        mView.showNewsLoading();
        mInteractor.getMyCollectNews(page, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                mView.hideNewsLoading();

                int retCode = result.getRecode();
                String retMsg = result.getMsg();

                if(!result.isSuccess()){
                    // The same failure handling as the forum tab, using the news counter.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    if(page > 1){ mNextPageNews = Math.min(mNextPageNews, page); }
                    return;
                }

                Map<String, Object> data = result.getData();
                List<News> dataList = (List<News>)data.get("dataList");

                // The same empty-result rules as the forum tab. Here the list is made visible
                // before the empty view and adapter are attached.
                if(dataList == null || dataList.size() == 0){
                    mNewsAdapter.setData(Collections.<News>emptyList(), isRefreshNews);
                    // 没有更多资源了
                    if(isFirstNews){
                        mRvNews.setVisibility(View.VISIBLE);

                        mRvNews.setEmptyView(mView.getTvNewsEmpty());
                        mRvNews.setAdapter(mNewsAdapter);
                    }else{
                        mNewsAdapter.notifyDataSetChanged();
                        // 没有更多资源了
                        mRvNews.setNoMore(true);
                    }
                }else{
                    LogUtils.d(TAG, "news:" + dataList.toString());
                    // The raw list is logged before it is converted into News beans.
                    mNewsData = BeanUtil.getInstance().map2BeanForList(dataList, News.class);
                    mNewsAdapter.setData(mNewsData, isRefreshNews);
                    if(isFirstNews){
                        mRvNews.setAdapter(mNewsAdapter);
                        mRvNews.setVisibility(View.VISIBLE);
                    }else{
                        mNewsAdapter.notifyDataSetChanged();
                    }
                    if(isRefreshNews){
                        // 请求的数据刷新到顶部
                        mRvNews.scrollToPosition(0);
                    }
                }
                isFirstNews = false;
                setOnClick();
            }

            @Override
            public void onError(Throwable e) {
                // Calls super before hiding the loading state, which is the reverse of the forum
                // callback's order; the counter rule is the same.
                super.onError(e);
                mView.hideNewsLoading();
                if(page > 1){ mNextPageNews = Math.min(mNextPageNews, page); }
            }
        });
    }

    //对视频数据进行初始化
    private void initVideoData(int page) {
        // 请求视频数据
        mView.showVideoLoading();
        mInteractor.getMyCollectVideo(page, new BaseSubscribe<Response<Video>>() {
            @Override
            public void onSuccess(Response<Video> result) {
                mView.hideVideoLoading();

                int retCode = result.getRecode();
                String retMsg = result.getMsg();

                if(!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    if(page > 1){ mNextPageVideo = Math.min(mNextPageVideo, page); }
                    return;
                }

                Map<String, Object> data = result.getData();
                List<Video> dataList = (List<Video>) data.get("dataList");

                // The same empty-result handling as the other tabs, applied to the video grid.
                if(dataList == null || dataList.size() == 0){
                    mVideoAdapter.setData(Collections.<Video>emptyList(), isRefreshVideo);
                    // 没有更多资源了
                    if(isFirstVideo){
                        mRvVideo.setEmptyView(mView.getTvVideoEmpty());
                        mRvVideo.setAdapter(mVideoAdapter);

                        mRvVideo.setVisibility(View.VISIBLE);
                    }else{
                        mVideoAdapter.notifyDataSetChanged();
                        // 没有更多资源了
                        mRvVideo.setNoMore(true);
                    }
                }else{
                    // Converts the list into Video beans and logs the converted list after that.
                    mVideoData = BeanUtil.getInstance().map2BeanForList(dataList, Video.class);
                    LogUtils.d(TAG, "video:" + mVideoData.toString());
                    mVideoAdapter.setData(mVideoData, isRefreshVideo);
                    if(isFirstVideo){
                        mRvVideo.setAdapter(mVideoAdapter);
                        mRvVideo.setVisibility(View.VISIBLE);
                    }else{
                        mVideoAdapter.notifyDataSetChanged();
                    }
                    if(isRefreshVideo){
                        // 请求的数据刷新到顶部
                        mRvVideo.scrollToPosition(0);
                    }
                }
                isFirstVideo = false;
                setOnClick();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideVideoLoading();
                if(page > 1){ mNextPageVideo = Math.min(mNextPageVideo, page); }
            }
        });
    }

    private void setOnClick() {
        // ButtonUtils.isFastDoubleClick drops a tap that follows another one too quickly.
        // Otherwise, the item id goes to the forum detail screen.
        mForumAdapter.setOnItemClickListener((v, id, position)->{
            if(ButtonUtils.isFastDoubleClick()){
                return;
            }
            mView.toForumInfoActivity(id);
        });

        // Calls ImageUtil.imagePause while the list is dragging or settling, and imageResume once
        // it is idle.
        mRvForum.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE){

                    ImageUtil.imageResume();
                }else{
                    ImageUtil.imagePause();
                }
            }
        });

        // The lambda's second argument is forwarded as the index to the detail screen, and the
        // third selects which screen opens.
        mNewsAdapter.setOnItemClickListener((v, index, type)->{
            LogUtils.d(TAG, "type:" + type);
            if(ButtonUtils.isFastDoubleClick()){
                return;
            }

            // 若类型为视频类型
            if(type == 4){
                // Type 4 opens the video news detail screen; any other type opens the regular news
                // detail screen.
                mView.toNewsVideoInfoActivity(index);
            }else{
                mView.toNewsInfoActivity(index);
            }
        });

        mRvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE){

                    ImageUtil.imageResume();
                }else{
                    ImageUtil.imagePause();
                }
            }
        });

        // After the same double-tap guard, the id opens the video player screen.
        mVideoAdapter.setOnItemClickListener((v, id, pos)->{
            if(ButtonUtils.isFastDoubleClick()){
                return;
            }

            mView.toVideoPlayActivity(id);
        });
    }

    @Override
    public void onRefresh() {
        // The work runs 3000 ms later through a Handler bound to the calling thread's looper, and
        // only for the tab whose button is selected at that moment.
        new Handler().postDelayed(()->{
            if(mForumBtn.isSelected()){
                isRefreshForum = true;
                // Reloads page 1 and resets the counter to 2. refreshComplete is called right
                // away, without waiting for the response. Because the page is 1, a failure here
                // never changes the counter.
                initForumData(1);
                mNextPageForum = 2;
                mRvForum.refreshComplete();
            }else if(mNewsBtn.isSelected()){
                isRefreshNews = true;
                initNewsData(1);
                mNextPageNews = 2;
                mRvNews.refreshComplete();
            }else if(mVideoBtn.isSelected()){
                // The video branch follows the same refresh steps as the forum branch.
                isRefreshVideo = true;
                initVideoData(1);
                mNextPageVideo = 2;
                mRvVideo.refreshComplete();
            }
        }, 3000);
    }

    @Override
    public void onLoadMore() {
        // Uses the same 3000 ms delay and selected-tab check as onRefresh.
        new Handler().postDelayed(()->{
            if(mForumBtn.isSelected()){
                isRefreshForum = false;
                // Requests the current next page, and the counter then advances. It advances even
                // if the request returns empty; a failed page is requested again. Example: the first load-more asks for
                // page 2, and the next one asks for page 3.
                initForumData(mNextPageForum);
                // The load-more indicator ends right after the request is sent, not when its
                // callback arrives.
                mRvForum.loadMoreComplete();
                mNextPageForum++;
            }else if(mNewsBtn.isSelected()){
                isRefreshNews = false;
                // The news tab follows the same request, complete and advance order as the forum
                // branch.
                initNewsData(mNextPageNews);
                mRvNews.loadMoreComplete();
                mNextPageNews++;
            }else if(mVideoBtn.isSelected()){
                isRefreshVideo = false;
                // The video tab follows the same order as the forum branch, using its own counter
                // and flags.
                initVideoData(mNextPageVideo);
                mRvVideo.loadMoreComplete();
                mNextPageVideo++;
            }
        }, 3000);
    }
}
