/*
 * Shows one home-page news channel: a pull-to-refresh list of news items whose header holds a
 * banner of slides and a row or grid of entrance buttons. onCreateView builds the cached content
 * view and header once, then lazyLoad starts an automatic refresh when the list is empty.
 * Pull-down and load-more callbacks from XListView both go through requestNetData, whose success
 * callback replaces the slides and entrances on refresh and appends news items to mHomeList.
 * Banner clicks read the shared mScrollList to pick which detail screen to open. A video-detail
 * result updates the counts of the matching item in place.
 */
package com.zenmelia.ax.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.plug.bannerview.BannerView;
import cn.zalravio.plug.bannerview.exception.ClassTypeException;
import cn.zalravio.plug.bannerview.listener.OnBannerClickListener;
import cn.zalravio.plug.bannerview.listener.OnBannerFlingListener;

import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.LazyLoadFragment;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.EntranceBean;
import com.zenmelia.ax.bussiness.entitys.NewsItem;
import com.zenmelia.ax.bussiness.entitys.SlideBean;
import com.zenmelia.ax.bussiness.entitys.wrap.NewsHomeWrap;
import com.zenmelia.ax.bussiness.remote.HomeService;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.MultiStateLayout;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.ax.ui.InnerWebActivity;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.ax.ui.video.VideoActivity;
import com.zenmelia.zenmelia.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements XListView.Callback so the list's header and footer triggers drive paging through
 * requestNetData.
 */
public class HomeDefaultFragmentNew extends LazyLoadFragment implements XListView.Callback {

    /**
     * Inflated once and kept across onCreateView calls, so the list, adapter and loaded data
     * survive when the view is rebuilt.
     */
    protected View mContentView;
    //首页推荐 下拉刷新
    private XListView mPullToRefreshListView;
    //列表展示内容
    private List<NewsItem> mHomeList;
    private HomeDefaultAdapterNew mHomeAdapter;
    private SlideBean slideBean;
    /**
     * Request code matched in onActivityResult to apply comment, like and view counts returned
     * from a video detail screen.
     */
    public static final int REQ_VIDEO_DETAIL = 0x0101;
    private MultiStateLayout multiStateLayout;
    /**
     * Slides shown in the banner; replaced on each successful refresh and indexed by the banner
     * click position, so it must stay in step with the data given to bannerView.
     */
    private List<SlideBean> mScrollList;
    private RelativeLayout mTopLayout;
    private BannerView bannerView;
    private RecyclerView mRecyclerView;
    private RecyclerViewAdapterNew mRecyclerViewAdapter;
    /**
     * Entrance buttons for the header; reassigned on refresh, so the adapter is handed the new
     * list through setEntranceData.
     */
    private List<EntranceBean> mEntranceBeanList;
    private ImageButton mImageButton;
    private View dividerTop;
    private View dividerBottom;

    /**
     * Last page requested; a load-more pre-increments it and a failed load-more rolls it back, so
     * it keeps naming the last page that loaded.
     */
    private int mCurPage = 1;
    /**
     * Last visible list position seen by the scroll listener, used to tell scrolling up from
     * scrolling down.
     */
    private int lastPosition = 0;
    /**
     * Set once the content view exists; lazyLoad does nothing before that.
     */
    private boolean isPrepared;
    private int mChannelID;
    private String mChannelName;
    private Activity mActivity;
    /**
     * Controls whether a pull-down is reported to analytics; onHeaderTriggerd resets it to true
     * after each trigger.
     */
    private boolean isStatistics = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so the banner listeners can start activities and set transitions without calling
        // getActivity each time.
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle; with none, getInt is called on
        // null and onCreate throws.
        Bundle bundle = getArguments();
        mChannelID = bundle.getInt("channelId");
        mChannelName = bundle.getString("channelName");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call builds the views; later calls reuse mContentView and its loaded
        // data.
        if (mContentView == null) {
            // Must run before addHeaderView below, because it creates mTopLayout.
            initTopAndEntrance();
            mContentView = LayoutInflater.from(ApplicationHolder.getApplication())
                    .inflate(R.layout.homepage_fragment_default, null);
            mPullToRefreshListView = (XListView) mContentView
                    .findViewById(R.id.lv_homedefault_pulltorefresh);

            mHomeList = new ArrayList<>();
            mHomeAdapter = new HomeDefaultAdapterNew(this);
            mPullToRefreshListView.setAdapter(mHomeAdapter);
            mPullToRefreshListView.showHeader(true);
            mPullToRefreshListView.setCallback(this);
            // Turned off on pull-down, on no network, on error code 3000, or when the last page is
            // passed, and back on after a page loads with more to come.
            mPullToRefreshListView.setIsAutoLoadMore(true);

            //返回顶部控件
            mImageButton = (ImageButton) mContentView.findViewById(R.id.ib_return_top);
            mImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPullToRefreshListView.smoothScrollToPosition(0);
                    mImageButton.setVisibility(View.INVISIBLE);
                }
            });
            //设置ListView滑动监听
            mPullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    //获取最后一个可见的View
                    int position = view.getLastVisiblePosition();
                    if (lastPosition != position) {
                        //向上滑动且最后可见项超过10时显示返回顶部按钮
                        if (position > 10 && lastPosition > position) {
                            mImageButton.setVisibility(View.VISIBLE);
                        } else {
                            mImageButton.setVisibility(View.INVISIBLE);
                        }
                        // Updated only when the position changes, so repeated onScroll calls for
                        // the same position don't flip the button.
                        lastPosition = position;
                    }
                }
            });
            //listview 添加 top 和 entry
            mPullToRefreshListView.addHeaderView(mTopLayout);
            // lazyLoad checks isPrepared, so it has to be set before the call below.
            isPrepared = true;
            lazyLoad();
        }

        // 缓存的viewPager需要显示的时候，移除parent中的views，再添加。
        ViewGroup p = (ViewGroup) mContentView.getParent();
        // A cached view still attached to a previous container must be detached first, since
        // Android does not allow adding a view that already has a parent.
        if (p != null) {
            p.removeView(mContentView);
        }
        //添加网络状态转换监听器
        multiStateLayout = (MultiStateLayout) mContentView.findViewById(R.id.multiStateLayout);
        // Listener is set on every onCreateView call; a tap retries a refresh only in state 1, set
        // by a failed request with an empty list, or state 5, set by a refresh with no network.
        multiStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multiStateLayout.getViewState() == 1
                        || multiStateLayout.getViewState() == 5) {
                    requestNetData(true);
                }
            }
        });

        return mContentView;
    }

    /**
     * @Description 设置头部 广告和分类栏
     */
    private void initTopAndEntrance() {
        // Inflated with a null parent because it is added to the list as a header view, not to a
        // container.
        mTopLayout = (RelativeLayout) LayoutInflater.from(ApplicationHolder.getApplication())
                .inflate(R.layout.shouye_top_viewpager_entrance, null);
        mRecyclerView = (RecyclerView) mTopLayout.findViewById(R.id.rv_goto);
        dividerTop = mTopLayout.findViewById(R.id.divider_top);
        dividerBottom = mTopLayout.findViewById(R.id.divider_bottom);
        bannerView = (BannerView) mTopLayout.findViewById(R.id.banner);
        mEntranceBeanList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapterNew(mEntranceBeanList,getActivity());
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // Both overrides only call super, so the listener adds no behaviour.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //当滚动状态改变时触发
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mScrollList = new ArrayList<>();
        bannerView.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClickListener(int position, View view) {
                ALog.d(position + "");
                // The click position indexes mScrollList, so the list must hold the slides the
                // banner was given; an empty list ignores the click.
                if (mScrollList.size() > 0) {
                    slideBean = mScrollList.get(position);
                    // Analytics failures are swallowed so they never block navigation.
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("position", position + "");
                        MobclickAgent.onEvent(getActivity(), "Android_count_homepage_click_banner_position", map);
                    } catch (Exception ignored) {
                    }
                    // The slide type picks the target: 0 and 5 open the news detail through
                    // IntentJump with identical extras, 1 a video, 2 a photo gallery, 3 a forum
                    // post, and 4 and any other value an in-app web page.
                    switch (slideBean.type) {
                        case 0:
                            Intent intentNews = new Intent();
                            intentNews.putExtra("_id", slideBean.keyId);
                            intentNews.putExtra("_photo", slideBean.image);
                            intentNews.putExtra("_content", slideBean.title);
                            intentNews.putExtra("_link", slideBean.link);
                            intentNews.putExtra("_fromDetail",false);
                            IntentJump.toHomePageDetailActivityNew(intentNews, mActivity);
                            break;
                        case 1:
                            Intent intentVideo = new Intent(mActivity, VideoActivity.class);
                            intentVideo.putExtra("title", slideBean.title);
                            intentVideo.putExtra("image", slideBean.image);
                            intentVideo.putExtra("url", slideBean.link);
                            intentVideo.putExtra("nid", slideBean.keyId);
                            mActivity.startActivity(intentVideo);
                            break;
                        case 2:
                            Intent intentPhoto = new Intent(mActivity, HomePagePhotoDetailActivity.class);
                            intentPhoto.putExtra("_id", slideBean.keyId);
                            intentPhoto.putExtra("_photo", slideBean.image);
                            intentPhoto.putExtra("_content", slideBean.title);
                            // Only this branch adds FLAG_ACTIVITY_NEW_TASK.
                            intentPhoto.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mActivity.startActivity(intentPhoto);
                            break;
                        case 3:
                            Intent intentBBS = new Intent(mActivity, BbsDetailActivity.class);
                            intentBBS.putExtra("_photo", slideBean.image);
                            intentBBS.putExtra("_title", slideBean.title);
                            intentBBS.putExtra("_link", slideBean.link);
                            intentBBS.putExtra("tid", slideBean.keyId);
                            mActivity.startActivity(intentBBS);
                            break;
                        case 4:
                            Intent intentAD = new Intent(mActivity, InnerWebActivity.class);
                            intentAD.putExtra("_photo", slideBean.image);
                            intentAD.putExtra("_title", slideBean.title);
                            intentAD.putExtra("url", slideBean.link);
                            mActivity.startActivity(intentAD);
                            break;
                        case 5:
                            Intent intentMedia = new Intent();
                            intentMedia.putExtra("_id", slideBean.keyId);
                            intentMedia.putExtra("_photo", slideBean.image);
                            intentMedia.putExtra("_content", slideBean.title);
                            intentMedia.putExtra("_link", slideBean.link);
                            intentMedia.putExtra("_fromDetail",false);
                            IntentJump.toHomePageDetailActivityNew(intentMedia, mActivity);
                            break;
                        default:
                            Intent intent = new Intent(mActivity, InnerWebActivity.class);
                            intent.putExtra("_photo", slideBean.image);
                            intent.putExtra("_title", slideBean.title);
                            intent.putExtra("url", slideBean.link);
                            mActivity.startActivity(intent);
                            break;
                    }
                    // Runs after every branch, including the IntentJump ones, so each banner jump
                    // uses the slide-in transition.
                    mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });
        //banner 滑动监听
        bannerView.setOnBannerFlingListener(new OnBannerFlingListener() {
            @Override
            public void onBannerFlingListener(float velocityX, float velocityY) {
                // A negative horizontal velocity is reported as a left swipe; zero and positive
                // values count as right.
                if (velocityX < 0) {
                    MobclickAgent.onEvent(getActivity(), "Android_count_homepage_slide_banner_left");
                } else {
                    MobclickAgent.onEvent(getActivity(), "Android_count_homepage_slide_banner_right");
                }
            }
        });
    }

    /**
     * 填充顶部广告和入口数据
     */
    private void initTopAndEntranceData() {
        // An empty slide list hides the banner instead of giving it no data.
        if (topPictureIsNull()) {
            bannerView.setVisibility(View.GONE);
        } else {
            int windowsWeight = 0;
            int height = 0;
            try {
                windowsWeight = FBUtils.FBUtil.getWindowsWidth(mActivity);
                // Keeps a 720:416 aspect ratio; for a 1080-pixel-wide window the height is 1080 *
                // 416 / 720 = 624. If reading the width throws, both stay 0.
                height = (int) (windowsWeight * 416 / 720f);
            } catch (Exception ignored) {
            }
            bannerView.setLayoutParams(new RelativeLayout.LayoutParams(windowsWeight, height));
            bannerView.setVisibility(View.VISIBLE);
            try {
                // Failures from setData are only printed, leaving the banner visible with its
                // previous content.
                bannerView.setData(mScrollList);
            } catch (ClassTypeException e) {
                e.printStackTrace();
            }
        }
        // The entrance row and both dividers are shown or hidden together.
        if (entranceIsNull()) {
            mRecyclerView.setVisibility(View.GONE);
            dividerTop.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            dividerTop.setVisibility(View.VISIBLE);
            dividerBottom.setVisibility(View.VISIBLE);
            try {
                // The layout manager has to be chosen before the adapter gets the new list, since
                // the shape depends on how many entries there are.
                setEntranceJsonData(mEntranceBeanList);
                mRecyclerViewAdapter.setEntranceData(mEntranceBeanList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //推广图片是否为空
    private boolean topPictureIsNull() {
        // True for a null or empty slide list.
        if (mScrollList == null || mScrollList.size() == 0)
            return true;
        return false;
    }

    //分类按钮是否为空
    private boolean entranceIsNull() {
        // True for a null or empty entrance list.
        if (mEntranceBeanList == null || mEntranceBeanList.size() == 0)
            return true;
        return false;
    }

    //头部top和entrance是否为空
    private boolean topAndEntranceIsNull() {
        // True only when both the banner and the entrances have nothing to show.
        if (topPictureIsNull() && entranceIsNull())
            return true;
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHeaderTriggerd() {
        // Pull-down reports channel id and name to analytics; errors from the event call are
        // ignored.
        if (isStatistics) {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("channelId", String.valueOf(mChannelID));
                map.put("channelName", mChannelName);
                MobclickAgent.onEvent(getActivity(), "Android_count_homepage_slide_fragment_pulldown", map);
            } catch (Exception ignored) {
            }
        }
        isStatistics = true;
        // Auto load-more is turned off while refreshing; the request callbacks turn it back on.
        mPullToRefreshListView.setIsAutoLoadMore(false);
        // A pull-down while a load-more is still running finishes the header without a request, so
        // two requests never share mCurPage and mHomeList.
        if (mPullToRefreshListView.footer.isLoading()) {
            mPullToRefreshListView.headerFinished(4);
        } else {
            requestNetData(true);
        }
    }

    @Override
    public void onFooterTriggerd() {
        // Likewise a load-more during a refresh just finishes the footer, so the refresh result is
        // not mixed with a second page.
        if (mPullToRefreshListView.header.isRefreshing()) {
            mPullToRefreshListView.footerFinished(0);
        } else {
            requestNetData(false);
        }
    }

    /**
     * @param isFresh 是否为刷新
     * @Description 请求网络数据
     */
    private void requestNetData(final boolean isFresh) {
        // 首次或者清空数据，提示正在加载
        multiStateLayout.setViewState(showHint() ? 3 : 0);
        // With no network the request is skipped; a refresh shows state 5, which the layout click
        // listener retries, while a load-more leaves state 0.
        if (!NetWorkUtil.isNetWorkEnable()) {
            multiStateLayout.setViewState(isFresh ? 5 : 0);
            ToastUtil.showShort(R.string.error_info_net);
            mPullToRefreshListView.showFooter(true);
            mPullToRefreshListView.setIsAutoLoadMore(false);
            mPullToRefreshListView.headerFinished(3);
            mPullToRefreshListView.footerFinished(0);
            return;
        }
        HomeService homeService = new HomeService();
        // The first item in the current list whose type is not 4 supplies the publish time sent
        // with the request; an empty string is sent when there is none.
        NewsItem limitItem = this.getLimitItem();
        // A refresh always asks for page 1 without touching mCurPage; a load-more advances
        // mCurPage first, e.g. from 2 to 3.
        int page = isFresh ? 1 : ++mCurPage;
        // 获取请求的网络数据
        homeService.getHomeList(page, 20, limitItem != null ? limitItem.publishTime : "",mChannelID,
                new ServiceCallBack<NewsHomeWrap>() {
                    @Override
                    public void failed(int code, final String errorInfo, final String source) {
                        ToastUtil.showShort(errorInfo);
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page again; a refresh never changed mCurPage.
                        if (!isFresh && mCurPage > 1) {
                            mCurPage--;
                        }
                        multiStateLayout.setViewState(showHint() ? 1 : 0);
                        // Error code 3000 stops auto load-more; any other failure leaves it on so
                        // scrolling retries.
                        switch (code) {
                            case 3000:
                                mPullToRefreshListView.setIsAutoLoadMore(false);
                                break;
                            default:
                                mPullToRefreshListView.setIsAutoLoadMore(true);
                                break;
                        }
                        mPullToRefreshListView.showFooter(true);
                        mPullToRefreshListView.headerFinished(3);
                        mPullToRefreshListView.footerFinished(3);
                    }

                    @Override
                    public void success(RespBean resp, Response<NewsHomeWrap> payload) {
                        NewsHomeWrap newsHomeWrap = payload.body();
                        // Slides and entrances come only with a refresh; load-more pages leave the
                        // header as it is.
                        if (isFresh) {
                            if (newsHomeWrap != null && newsHomeWrap.slides != null && newsHomeWrap.slides.size() > 0) {
                                mScrollList = newsHomeWrap.slides;
                            } else {
                                mScrollList = new ArrayList<>();
                            }
                            // newsHomeWrap is checked for null here as well, so a refresh with an
                            // empty body clears the entrances.
                            if (newsHomeWrap != null && newsHomeWrap.products != null && newsHomeWrap.products.size() > 0) {
                                mEntranceBeanList = newsHomeWrap.products;
                            } else {
                                mEntranceBeanList = new ArrayList<>();
                            }
                            initTopAndEntranceData();
                        }
                        ALog.d("=====mCurPage====" + mCurPage);
                        if (isFresh) {
                            // The old list is cleared only when the refresh brings news items, so
                            // a refresh returning none keeps what was shown; in that case mCurPage
                            // is not reset either.
                            if (newsHomeWrap != null && newsHomeWrap.newsData != null && newsHomeWrap.newsData.size() > 0) {
                                mHomeList.clear();//清除数据
                                mCurPage = 1;// 更新
                            }
                        }

                        // A refresh replaces the list and a load-more appends to it, since the
                        // clear above runs only on refresh.
                        if (newsHomeWrap != null && newsHomeWrap.newsData != null) {
                            mHomeList.addAll(newsHomeWrap.newsData);
                        }
                        // 更新列表并显示
                        mHomeAdapter.setXListViewData(mHomeList);
                        // Compares the page just loaded with the total from the response: with
                        // total 3, page 3 still allows another load, and page 4 stops auto
                        // load-more. A null body also stops it.
                        if (newsHomeWrap == null || mCurPage > newsHomeWrap.total) {//当前页已超过总页数
                            mPullToRefreshListView.showFooter(true);
                            mPullToRefreshListView.setIsAutoLoadMore(false);
                            mPullToRefreshListView.headerFinished(3);
                            mPullToRefreshListView.footerFinished(3);
                        } else {
                            mPullToRefreshListView.showFooter(true);
                            mPullToRefreshListView.setIsAutoLoadMore(true);
                            mPullToRefreshListView.headerFinished(3);
                            mPullToRefreshListView.footerFinished(0);
                        }
                        // Set after the list is updated, whatever the page result.
                        multiStateLayout.setViewState(0);
                    }
                });
    }

    /**
     * 获取列表中第一条类型不为4的数据，作为请求的时间界限
     *
     * @return 没有时返回 null
     */
    public NewsItem getLimitItem() {
        // Checks items in list order and returns on the first match, so type-4 items never set the
        // time limit.
        for (NewsItem item : mHomeList) {
            if (item.type != 4) {
                return item;
            }
        }
        return null;
    }

    /**
     * 判断当前是否显示提示信息
     */
    private boolean showHint() {
        // True for a null or empty list; loading and error states take over the screen only when
        // there is nothing else to show.
        return mHomeList == null || mHomeList.size() <= 0;
    }
    /**
     * 动态设置recyclerview的布局管理器
     * @param mList
     */
    private void setEntranceJsonData( List<EntranceBean> mList ) {
        try {
            // Exactly 8 entries are laid out as a 4-column grid (two rows); any other count
            // scrolls in a single horizontal row.
            if (mList.size()==8){
                mRecyclerView.setLayoutManager(new GridLayoutManager(FBApplication.getInstance(), 4));
            }else {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(FBApplication.getInstance(), LinearLayoutManager.HORIZONTAL, false));
            }
        }catch (Exception e){
            // Only the message is logged, and the previous layout manager stays in place.
            ALog.d("e.getMessage()==="+e.getMessage());
        }
    }


    @Override
    protected void lazyLoad() {
        // If the view is not ready or isVisible is false, isVisible is set to true and the call
        // returns, so the next call made after the view exists gets past this check.
        if (!isPrepared || !isVisible) {
            isVisible = true;
            return;
        }
        // Cleared so a later call has to set it again before loading.
        isVisible = false;
        if (mHomeList != null && mHomeList.size() <= 0) {
            // Starts an automatic pull-down only when nothing is loaded yet, so going back to a
            // filled channel keeps its list.
            mPullToRefreshListView.setAutoRefreshing();
        }
    }

    /**
     * 视频详情返回后，更新对应条目的评论、点赞和阅读数
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_VIDEO_DETAIL) {
            // The returned id is compared with each item's nid; a missing or empty id changes
            // nothing.
            String nid = data.getStringExtra("id");
            if (!TextUtils.isEmpty(nid)) {
                int commentCount;
                int likeCount;
                int viewCount;
                for (NewsItem newItemBean : mHomeList) {
                    // Only the first item whose nid matches and that has a video is updated; a
                    // matching item without a video is skipped and the search goes on.
                    if (!TextUtils.isEmpty(newItemBean.nid) && nid.equals(newItemBean.nid)) {
                        if (newItemBean.video != null) {
                            // Counts missing from the result default to 0 and overwrite the item's
                            // values.
                            commentCount = data.getIntExtra("commentCount", 0);
                            likeCount = data.getIntExtra("likeCount", 0);
                            viewCount = data.getIntExtra("viewCount", 0);
                            newItemBean.likeCount = likeCount;
                            newItemBean.readCount = viewCount;
                            newItemBean.commentCount = commentCount;
                            mHomeAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        } else {
            // Results with any other request code, or not RESULT_OK, go to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
