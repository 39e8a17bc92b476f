/*
 * Drives a search results screen with four tabs (news, forum, video, media) that share one
 * XRecyclerView. initUI must run first: it stores the keyword, caches the widgets from the view
 * and selects a tab. Selecting a tab restyles the tab bar, builds a new adapter, sets up the list
 * as a vertical list or a two-column staggered grid, and asks the interactor for page 1. Each
 * tab's request callback turns the response's "dataList" maps into beans, fills the adapter,
 * attaches it on the first load and moves that tab's page counter. Load-more and refresh callbacks
 * find the active tab from which tab button is selected, and follow events from the observer base
 * update the follow button on the media row that was last opened.
 */
package com.zenmelia.zenmelia.presenter.presenter.search;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.zenmelia.zenmelia.common.utils.keyboard.KeyBoardUtils;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.widget.staggered.CustomStaggeredGridLayoutManager;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.interactor.search.SearchInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.search.SearchForumAdapter;
import com.zenmelia.zenmelia.presenter.adapter.search.SearchMediaAdapter;
import com.zenmelia.zenmelia.presenter.adapter.search.SearchNewsAdapter;
import com.zenmelia.zenmelia.presenter.adapter.search.SearchVideoAdapter;
import com.zenmelia.zenmelia.presenter.adapter.search.holder.SearchMediaViewHolder;
import com.zenmelia.zenmelia.presenter.adapter.video.decoration.SpaceItemDecoration;
import com.zenmelia.zenmelia.presenter.ipresenter.search.ISearchResultPresenter;
import com.zenmelia.zenmelia.presenter.iview.search.ISearchResultView;
import com.zenmelia.zenmelia.presenter.presenter.base.BaseObserverPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @explain：搜索结果
 */

public class SearchResultPresenter extends BaseObserverPresenter implements ISearchResultPresenter, XRecyclerView.LoadingListener {

    private static final String TAG = "SearchResultPresenter";
    /**
     * The view supplies the widgets and the navigation targets, and the interactor runs the four
     * search requests whose callbacks fill the list.
     */
    private ISearchResultView mView;
    private SearchInteractor mInteractor;

    //标签按钮
    private LinearLayout mMediaBtn;
    /**
     * The selected state of these buttons marks the active tab for onRefresh, onLoadMore and
     * onChange; tabClear followed by one setSelected(true) in tabSelected leaves at most one of
     * them selected.
     */
    private LinearLayout mNewsBtn;
    private LinearLayout mVideoBtn;
    private LinearLayout mForumBtn;
    /**
     * Labels of the four tabs; the active one gets the selected colour and fake-bold text.
     */
    private TextView mTvMedia;
    private TextView mTvNews;
    private TextView mTvVideo;
    private TextView mTvForum;

    //视图
    private XRecyclerView mRvData;
    /**
     * One adapter per tab, replaced by a new instance each time its tab is selected, so results
     * from an earlier selection are not reused.
     */
    private SearchVideoAdapter mVideoAdapter;
    private SearchNewsAdapter mNewsAdapter;
    private SearchMediaAdapter mMediaAdapter;
    private SearchForumAdapter mForumAdapter;

    //用到的参数
    private String mKeyword;
    /**
     * Both colours are resolved once in initView from the application context.
     */
    private int mSelectedColor;
    private int mUnselectColor;


    /**
     * Per-tab state: isFirst* means the next successful response must attach the adapter and show
     * the list; isRefresh* is passed to setData and scrolls the list to the top; mNextPage* is the
     * page the next load-more asks for, starting at 2 because selecting a tab already loads page
     * 1.
     */
    private boolean isFirstVideo = true;
    private boolean isRefreshVideo = false;
    /**
     * Worked example: selecting the tab requests page 1 and sets the counter to 2; page 1 returns,
     * 1 != 2, so it stays 2; load-more requests page 2 and, on success, 2 == 2 moves it to 3.
     */
    private int mNextPageVideo = 2;

    private boolean isFirstNews = true;
    private boolean isRefreshNews = false;
    private int mNextPageNews = 2;

    private boolean isFirstMedia = true;
    private boolean isRefreshMedia = false;
    private int mNextPageMedia = 2;

    private boolean isFirstForum = true;
    private boolean isRefreshForum = false;
    private int mNextPageForum = 2;

    //是否是加载中，true时不可点击
    private boolean mIsLoading = false;

    /**
     * Guards the grid spacing decoration so it is added to the RecyclerView only once; it is never
     * set back to true.
     */
    private boolean isFirst = true;

    /**
     * Beans from the most recent page of each tab, replaced on every non-empty response.
     */
    private List<Media> mDataMedia;
    private List<News> mDataNews;
    private List<Video> mDataVideo;
    private List<Forum> mDataForum;

    //局部位置标记
    private int mMediaPos;


    /**
     * Only stores the collaborators; no widget is read until initUI runs.
     */
    public SearchResultPresenter(ISearchResultView view, SearchInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
    }

    /**
     * Subscribes to the follow event type; matching events arrive in onChange.
     */
    @Override
    protected String[] getObserverEventType() {
        return new String[]{"com.zenmelia.zenmelia.follow"};
    }

    /**
     * The keyword is stored before tabSelected because the new adapters and the first request both
     * read mKeyword.
     */
    @Override
    public void initUI(String keyword, int index) {
        mKeyword = keyword;
        initView();
        tabSelected(index);
    }

    /**
     * Every widget field used later comes from here, so tabSelected, tabClear and the list setup
     * depend on this call having run.
     */
    private void initView() {
        mMediaBtn = mView.getLlMedia();
        mNewsBtn = mView.getLlNews();
        mVideoBtn = mView.getLlVideo();
        mForumBtn = mView.getLlForum();
        mTvMedia = mView.getTvMedia();
        mTvNews = mView.getTvNews();
        mTvVideo = mView.getTvVideo();
        mTvForum = mView.getTvForum();
        mRvData = mView.getRvData();
        mSelectedColor = ContextCompat.getColor(BaseApplication.getContext(), R.color.me_tab_text_selected);
        mUnselectColor = ContextCompat.getColor(BaseApplication.getContext(), R.color.me_tab_text_unselect);
    }


    @Override
    public void tabSelected(int index) {
        //关闭软键盘
        KeyBoardUtils.closeKeybord(mView.getContentEdit(), BaseApplication.getContext());

        if (mIsLoading) return;

        //初始化点击状态（全部标签未选中状态）
        tabClear();

        // 判断点击的是子板中的哪一个，赋予点击样式和切换相对应的资讯流
        if (index == 0) {//点击了资讯板块
            mIsLoading = true;
            mTvNews.setTextColor(mSelectedColor);
            TextPaint p = mTvNews.getPaint();
            p.setFakeBoldText(true); //加粗
            mNewsBtn.setSelected(true);
            // Resetting this flag makes the coming response attach the new adapter instead of only
            // notifying it.
            isFirstNews = true;
            initNews();
        } else if (index == 1) {//点击了论坛板块
            mIsLoading = true;
            mTvForum.setTextColor(mSelectedColor);
            TextPaint p = mTvForum.getPaint();
            p.setFakeBoldText(true); //加粗
            mForumBtn.setSelected(true);
            isFirstForum = true;
            initForum();
        } else if (index == 2) {//点击了视频板块
            mIsLoading = true;
            mTvVideo.setTextColor(mSelectedColor);
            TextPaint p = mTvVideo.getPaint();
            p.setFakeBoldText(true); //加粗
            mVideoBtn.setSelected(true);
            isFirstVideo = true;
            initVideo();
        } else if (index == 3) {//点击了媒体板块
            mIsLoading = true;
            mTvMedia.setTextColor(mSelectedColor);
            TextPaint p = mTvMedia.getPaint();
            p.setFakeBoldText(true); //加粗
            mMediaBtn.setSelected(true);
            isFirstMedia = true;
            initMedia();
        }
    }

    /**
     * Sets every tab to the unselected colour, not selected and not bold, so the branch in
     * tabSelected only has to style the chosen tab.
     */
    private void tabClear() {
        //清空点击状态
        mTvMedia.setTextColor(mUnselectColor);
        mTvNews.setTextColor(mUnselectColor);
        mTvVideo.setTextColor(mUnselectColor);
        mTvForum.setTextColor(mUnselectColor);
        mMediaBtn.setSelected(false);
        mNewsBtn.setSelected(false);
        mVideoBtn.setSelected(false);
        mForumBtn.setSelected(false);
        TextPaint pm = mTvMedia.getPaint();
        pm.setFakeBoldText(false); //不加粗
        TextPaint pn = mTvNews.getPaint();
        pn.setFakeBoldText(false); //不加粗
        TextPaint pv = mTvVideo.getPaint();
        pv.setFakeBoldText(false); //不加粗
        TextPaint pf = mTvForum.getPaint();
        pf.setFakeBoldText(false); //不加粗
    }

    /**
     * New adapter, counter back to 2, vertical list setup, then page 1; the order matters because
     * the setup hides the list until the response shows it again.
     */
    private void initMedia() {

        mMediaAdapter = new SearchMediaAdapter(mKeyword, mView, mInteractor);
        mNextPageMedia = 2;
        initRvLinear();
        initMediaData(1);
    }

    private void initNews() {
        mNewsAdapter = new SearchNewsAdapter(mView.getActivity(), mInteractor, mView, mKeyword);
        mNextPageNews = 2;
        initRvLinear();
        initNewsData(1);

    }

    /**
     * Video results are the only tab laid out as a two-column grid; the other three use
     * initRvLinear.
     */
    private void initVideo() {
        mVideoAdapter = new SearchVideoAdapter(mView);
        mNextPageVideo = 2;
        initRvGrid();
        initVideoData(1);
    }

    private void initForum() {
        mForumAdapter = new SearchForumAdapter(mView.getActivity(), mView, mKeyword);
        mNextPageForum = 2;
        initRvLinear();
        initForumData(1);
    }

    /**
     * The list is hidden until the first response shows it, so rows from the previous tab are not
     * shown in the new layout, and setNoMore(false) turns the footer back on after an earlier tab
     * reached its end.
     */
    private void initRvLinear() {
        mRvData.setVisibility(View.GONE);
        mRvData.setNoMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRvData.setLayoutManager(layoutManager);
        // 设置刷新和加载更多的进度样式
        mRvData.setRefreshProgressStyle(25);
        mRvData.setLoadingMoreProgressStyle(25);
        // Pull-to-refresh is turned off and load-more turned on, with this presenter as the
        // listener that receives onLoadMore.
        mRvData.setPullRefreshEnabled(false);
        mRvData.setLoadingMoreEnabled(true);
        mRvData.setLoadingListener(SearchResultPresenter.this);
        mRvData.setHasFixedSize(true);
        mRvData.setFootViewText("正在加载...", "到底了");
        mRvData.getFootView().setMinimumHeight(100);
        mRvData.getFootView().setPadding(0, 0, 0, 50);

        // Clears the 8dp side margins that initRvGrid may have added, so linear tabs span the full
        // width.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mRvData.getLayoutParams();
        rl.setMargins(0, 0, 0, 0);
        mRvData.setLayoutParams(rl);
    }

    /**
     * Same setup as initRvLinear apart from the layout manager, the side margins and the spacing
     * decoration.
     */
    private void initRvGrid() {
        mRvData.setVisibility(View.GONE);
        mRvData.setNoMore(false);
        //设置布局管理器
        CustomStaggeredGridLayoutManager mManager =
                new CustomStaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL);
        //防止item出现错位情况
        mManager.setGapStrategy(0);
        // Gap strategy 0 is StaggeredGridLayoutManager.GAP_HANDLING_NONE, so the manager does not
        // move items between spans after scrolling.
        mManager.setOrientation(OrientationHelper.VERTICAL);
        mRvData.setLayoutManager(mManager);
        // 设置刷新和加载更多的进度样式
        mRvData.setRefreshProgressStyle(25);
        mRvData.setLoadingMoreProgressStyle(25);
        mRvData.setPullRefreshEnabled(false);
        mRvData.setLoadingMoreEnabled(true);
        mRvData.setLoadingListener(SearchResultPresenter.this);
        mRvData.setHasFixedSize(true);
        mRvData.setFootViewText("正在加载...", "到底了");
        mRvData.getFootView().setMinimumHeight(100);
        mRvData.getFootView().setPadding(0, 0, 0, 50);

        RelativeLayout.LayoutParams rl1 = (RelativeLayout.LayoutParams) mRvData.getLayoutParams();
        // Margins are added only while the start margin is 0, so selecting the video tab again
        // does not stack them; initRvLinear sets them back to 0, so coming back from a linear tab
        // applies them again.
        int marginStart = rl1.getMarginStart();
        if (marginStart == 0) {
            rl1.setMargins(DensityUtils.dp2px(8), 0, DensityUtils.dp2px(8), 0);
            mRvData.setLayoutParams(rl1);
        }

        if (isFirst) {
            // SpaceItemDecoration receives the values 2 and 6; isFirst stops it from being added
            // again on later grid setups.
            mRvData.addItemDecoration(new SpaceItemDecoration(2, 6));
            isFirst = false;
        }
    }

    /**
     * Requests one page of media results; the callback handles a failed response code, an empty
     * page and a page with data in turn.
     */
    private void initMediaData(int page) {

        mView.showLoading();
        mInteractor.searchMedia(mKeyword, page, new BaseSubscribe<Response<Media>>() {
            @Override
            public void onSuccess(Response<Media> result) {
                mView.hideLoading();

                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // A non-success code goes to BaseConfig.retCodeVerify with its message, and the
                // method returns with the adapter and page counter unchanged, releasing the
                // loading lock.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    mIsLoading = false;
                    return;
                }
                // The counter moves only when this response is for the page it pointed at, so
                // page-1 responses from a tab selection or refresh leave it at 2.
                if (page == mNextPageMedia) mNextPageMedia++;
                // The payload is read as a map whose "dataList" entry holds raw maps, which are
                // converted to beans below.
                List<Media> dataList = (List<Media>) ((Map) result.getData()).get("dataList");
                // On the first load an empty page sets the empty view and attaches the adapter; on
                // a later load it marks the list as having no more pages, so the footer shows
                // "到底了".
                if (dataList == null || dataList.size() == 0) {

                    mMediaAdapter.setData(Collections.emptyList(), isRefreshMedia);
                    if (isFirstMedia) {
                        mRvData.setEmptyView(mView.getDataEmpty());
                        mRvData.setAdapter(mMediaAdapter);
                        mRvData.setVisibility(View.VISIBLE);
                    } else {
                        mMediaAdapter.notifyDataSetChanged();
                        mRvData.setNoMore(true);
                    }

                } else {

                    // Converts the raw maps into Media beans before they reach the adapter.
                    mDataMedia = BeanUtil.getInstance().map2BeanForList(dataList, Media.class);
                    LogUtils.d(TAG, "mediaList:" + mDataMedia);
                    mMediaAdapter.setData(mDataMedia, isRefreshMedia);
                    if (isFirstMedia) {
                        mRvData.setAdapter(mMediaAdapter);
                        mRvData.setVisibility(View.VISIBLE);
                    } else {
                        mMediaAdapter.notifyDataSetChanged();
                    }

                    // After a refresh the list jumps back to the first row.
                    if (isRefreshMedia) {
                        mRvData.scrollToPosition(0);
                    }

                }
                // Set after both the empty and non-empty paths, so every later response for this
                // tab takes the notify branch.
                isFirstMedia = false;
                mIsLoading = false;

                // The listener is set again on every successful response; it records the clicked
                // position so onChange can find that row after a follow change, and
                // ButtonUtils.isFastDoubleClick filters rapid repeat taps.
                mMediaAdapter.setOnItemClickListener((v, id, type, pos) -> {
                    LogUtils.d(TAG, "media-->id:" + id + "\ntype:" + type);
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    mMediaPos = pos;
                    mView.toPersonalActivity(id, type);
                });
            }

            // A failed request hides the loading view and releases the tab lock before the base
            // subscriber handles the error.
            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                mIsLoading = false;
                super.onError(e);
            }
        });
    }

    /**
     * Same flow as initMediaData for news results, using the news flags and counter.
     */
    private void initNewsData(int page) {

        mView.showLoading();
        mInteractor.searchNews(mKeyword, page, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                mView.hideLoading();

                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    mIsLoading = false;
                    return;
                }
                // Same page-counter rule as the media tab: only a response for mNextPageNews moves
                // it forward.
                if (page == mNextPageNews) mNextPageNews++;
                List<News> dataList = (List<News>) ((Map) result.getData()).get("dataList");
                if (dataList == null || dataList.size() == 0) {

                    mNewsAdapter.setData(Collections.emptyList(), isRefreshNews);
                    if (isFirstNews) {
                        mRvData.setVisibility(View.VISIBLE);
                        mRvData.setEmptyView(mView.getDataEmpty());
                        mRvData.setAdapter(mNewsAdapter);
                    } else {
                        mNewsAdapter.notifyDataSetChanged();
                        mRvData.setNoMore(true);
                    }

                } else {

                    LogUtils.d(TAG, "news:" + dataList.toString());
                    mDataNews = BeanUtil.getInstance().map2BeanForList(dataList, News.class);
                    mNewsAdapter.setData(mDataNews, isRefreshNews);
                    if (isFirstNews) {
                        mRvData.setAdapter(mNewsAdapter);
                        mRvData.setVisibility(View.VISIBLE);
                    } else {
                        mNewsAdapter.notifyDataSetChanged();
                    }

                    if (isRefreshNews) {
                        mRvData.scrollToPosition(0);
                    }

                }
                isFirstNews = false;
                mIsLoading = false;

                // The news listener passes a type; type 4 opens toNewsVideoInfoActivity and any
                // other value opens toNewsInfoActivity.
                mNewsAdapter.setOnItemClickListener((v, index, type) -> {
                    LogUtils.d(TAG, "type:" + type);
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (type == 4) {
                        mView.toNewsVideoInfoActivity(index);

                    } else {
                        mView.toNewsInfoActivity(index);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                mIsLoading = false;
            }
        });
    }

    /**
     * Same flow as the other tabs for video results, except that a later page is reported to the
     * adapter as an inserted range rather than a full change.
     */
    private void initVideoData(int page) {

        mView.showLoading();
        mInteractor.searchVideo(mKeyword, page, new BaseSubscribe<Response<Video>>() {
            @Override
            public void onSuccess(Response<Video> result) {
                mView.hideLoading();

                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    mIsLoading = false;
                    return;
                }
                if (page == mNextPageVideo) mNextPageVideo++;
                List<Video> dataList = (List<Video>) ((Map) result.getData()).get("dataList");
                if (dataList == null || dataList.size() == 0) {

                    mVideoAdapter.setData(Collections.emptyList(), isRefreshVideo);
                    if (isFirstVideo) {
                        mRvData.setEmptyView(mView.getDataEmpty());
                        mRvData.setAdapter(mVideoAdapter);
                        mRvData.setVisibility(View.VISIBLE);
                    } else {
                        mVideoAdapter.notifyDataSetChanged();
                        mRvData.setNoMore(true);
                    }

                } else {

                    mDataVideo = BeanUtil.getInstance().map2BeanForList(dataList, Video.class);
                    // The item count is read before setData so the range start reflects the rows
                    // that were there before this page.
                    int oldSize = mVideoAdapter.getItemCount();
                    LogUtils.d(TAG, "video:" + mDataVideo.toString());
                    mVideoAdapter.setData(mDataVideo, isRefreshVideo);
                    if (isFirstVideo) {
                        mRvData.setAdapter(mVideoAdapter);
                        mRvData.setVisibility(View.VISIBLE);
                    } else {
                        // Worked example: 10 items before and a 10-item page give
                        // notifyItemRangeInserted(11, 10).
                        mVideoAdapter.notifyItemRangeInserted(oldSize + 1, mDataVideo.size());
                    }

                    if (isRefreshVideo) {
                        mRvData.scrollToPosition(0);
                    }

                }

                isFirstVideo = false;
                mIsLoading = false;

                // Each tap, unless filtered as a fast double tap, opens the video detail screen
                // for the id the adapter reports.
                mVideoAdapter.setOnItemClickListener((v, id, position) -> {
                    LogUtils.d(TAG, "pos:" + position);
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    mView.toVideoInfoActivity(id);
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                mIsLoading = false;
            }
        });
    }

    /**
     * Same flow as initVideoData for forum results, with the forum flags, counter and adapter.
     */
    private void initForumData(int page) {
        mView.showLoading();
        mInteractor.searchForum(mKeyword, page, new BaseSubscribe<Response<Forum>>() {
            @Override
            public void onSuccess(Response<Forum> result) {
                mView.hideLoading();

                int retCode = result.getRecode();
                String retMsg = result.getMsg();

                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    mIsLoading = false;
                    return;
                }
                // The forum counter follows the same rule, moving only when the returned page
                // equals mNextPageForum.
                if (page == mNextPageForum) mNextPageForum++;

                List<Forum> dataList = (List<Forum>) ((Map) result.getData()).get("dataList");
                if (dataList == null || dataList.size() == 0) {
                    mForumAdapter.setData(Collections.emptyList(), isRefreshForum);
                    if (isFirstForum) {
                        mRvData.setEmptyView(mView.getDataEmpty());
                        mRvData.setAdapter(mForumAdapter);
                        mRvData.setVisibility(View.VISIBLE);
                    } else {
                        mForumAdapter.notifyDataSetChanged();
                        mRvData.setNoMore(true);
                    }

                } else {
                    mDataForum = BeanUtil.getInstance().map2BeanForList(dataList, Forum.class);
                    // As in the video tab, the count before setData gives the start of the
                    // inserted range, for example 5 existing rows and 3 new ones give
                    // notifyItemRangeInserted(6, 3).
                    int oldSize = mForumAdapter.getItemCount();
                    LogUtils.d(TAG, "forum:" + mDataForum.toString());
                    mForumAdapter.setData(mDataForum, isRefreshForum);
                    if (isFirstForum) {
                        mRvData.setAdapter(mForumAdapter);
                        mRvData.setVisibility(View.VISIBLE);
                    } else {
                        mForumAdapter.notifyItemRangeInserted(oldSize + 1, mDataForum.size());
                    }

                    if (isRefreshForum) {
                        mRvData.scrollToPosition(0);
                    }

                }

                isFirstForum = false;
                mIsLoading = false;

                // Forum taps, unless filtered as a fast double tap, open the forum detail screen
                // for the reported id.
                mForumAdapter.setOnItemClickListener((v, id, position) -> {
                    LogUtils.d(TAG, "pos:" + position);
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    mView.toForumInfoActivity(id);
                });


            }

            // Error handling for forum requests runs the base handling first, then hides the
            // loading view and releases the tab lock.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                mIsLoading = false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // After 3000 ms this reloads page 1 of the selected tab with its refresh flag set;
        // refreshComplete runs straight after the request is issued, not when the response
        // arrives.
        new Handler().postDelayed(() -> {
            //倒计时完成后回调
            if (mMediaBtn.isSelected()) {

                isRefreshMedia = true;
                initMediaData(1);
                // The request is asynchronous, so this reset normally happens before the callback
                // compares page 1 with the counter, leaving it at 2.
                mNextPageMedia = 2;
                mRvData.refreshComplete();

            } else if (mForumBtn.isSelected()) {

                isRefreshForum = true;
                initForumData(1);
                mNextPageForum = 2;
                mRvData.refreshComplete();

            } else if (mNewsBtn.isSelected()) {

                isRefreshNews = true;
                initNewsData(1);
                mNextPageNews = 2;
                mRvData.refreshComplete();

            } else if (mVideoBtn.isSelected()) {

                isRefreshVideo = true;
                initVideoData(1);
                mNextPageVideo = 2;
                mRvData.refreshComplete();
            }
        }, 3000);
    }

    /**
     * After a 3000 ms delay this requests the selected tab's next page. That tab's counter moves
     * when the page comes back, so a failed page is asked for again.
     */
    @Override
    public void onLoadMore() {
        // The active tab's refresh flag is cleared so the page goes to setData with false and the
        // list keeps its scroll position; loadMoreComplete runs as soon as the request is issued.
        new Handler().postDelayed(() -> {
            //倒计时完成后回调
            if (mMediaBtn.isSelected()) {

                isRefreshMedia = false;
                initMediaData(mNextPageMedia);
                mRvData.loadMoreComplete();

            } else if (mForumBtn.isSelected()) {

                isRefreshForum = false;
                initForumData(mNextPageForum);
                mRvData.loadMoreComplete();

            } else if (mNewsBtn.isSelected()) {

                isRefreshNews = false;
                initNewsData(mNextPageNews);
                mRvData.loadMoreComplete();

            } else if (mVideoBtn.isSelected()) {

                isRefreshVideo = false;
                initVideoData(mNextPageVideo);
                mRvData.loadMoreComplete();
            }
        }, 3000);
    }


    /**
     * Search history is stored in preferences as one comma-joined string; the first keyword is
     * stored as is, and later ones are appended only if not already present and fewer than 20 are
     * stored, so "a,b" plus "c" gives "a,b,c", while "b" or a 21st keyword leaves it unchanged.
     */
    @Override
    public void historyAdd(String content) {

        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        String searchKey = p.getSettingSearchKey();
        if (StringUtil.isNullString(searchKey)) {
            p.setSettingSearchKey(content);
        } else {
            String[] keys = searchKey.split(",");
            List<String> keyList = Arrays.asList(keys);
            if (!keyList.contains(content)) {
                //最多保存20条历史搜索关键词
                if (keyList.size() < 20) {
                    searchKey += ("," + content);
                    p.setSettingSearchKey(searchKey);
                }
            }
        }
    }

    /**
     * Only replaces the keyword used by later requests; the current results are not reloaded.
     */
    @Override
    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    /**
     * The event string is parsed as JSON with "follow" and "type" fields; the follow button is
     * updated only when the type matches, the media tab is selected and the adapter's holder map
     * has an entry for mMediaPos.
     */
    @Override
    protected void onChange(String eventType) {
        LogUtils.d(TAG, "onChange:" + eventType);

        String isFollow = "";
        String type = "";
        try {
            JSONObject json = new JSONObject(eventType);
            isFollow = json.getString("follow");
            type = json.getString("type");
        } catch (JSONException e) {
            // A parse failure is only printed; type stays empty, so the equals check below fails
            // and nothing changes.
            e.printStackTrace();
        }
        if ("com.zenmelia.zenmelia.follow".equals(type)) {
            //关注信息改变
            SearchMediaViewHolder holder = null;
            if (mMediaBtn.isSelected()) {
                holder = mMediaAdapter.getViewHolderMap().get(mMediaPos);
            }
            if (holder == null) {
                return;
            }
            // "0" shows the button as not followed; any other value, including an empty one, shows
            // it as followed.
            if ("0".equals(isFollow)) {
                holder.followBtnState(false);
            } else {
                holder.followBtnState(true);
            }
        }
    }
}
