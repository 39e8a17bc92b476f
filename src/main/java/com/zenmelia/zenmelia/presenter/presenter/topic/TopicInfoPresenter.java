/*
 * Drives a topic detail screen: the topic's cover, name and lead text, a horizontal strip of
 * topics, and a paged vertical news list with pull-to-refresh and load-more. initUI stores the
 * topic id, builds the list and requests page 1, then requests the topic info and sets up the
 * header strip. These three requests return independently. The paging state is shared by the
 * callbacks. isFirst decides whether a response attaches the adapter or only notifies it.
 * isRefresh is passed to both adapters' setData. mNextPage moves forward only when the page
 * received equals it. Both refresh and load-more wait 3000 ms before requesting.
 */
package com.zenmelia.zenmelia.presenter.presenter.topic;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.news.Topic;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.adapter.home.HomeDefaultAdapter;
import com.zenmelia.zenmelia.presenter.adapter.home.header.HomeTopicHeaderAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.topic.ITopicInfoPresenter;
import com.zenmelia.zenmelia.presenter.iview.topic.ITopicInfoView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TopicInfoPresenter implements ITopicInfoPresenter, XRecyclerView.LoadingListener {
    private static final String TAG = "TopicInfoPresenter";

    private ITopicInfoView mView;
    private NewsInteractor mInteractor;


    /**
     * Holds only the page from the latest successful response; each page is handed to the adapter
     * through setData.
     */
    private List<News> data;//话题精品数据
    /**
     * Stays true until the first successful list response. Until then, a failure still attaches
     * and shows the list.
     */
    private boolean isFirst = true;
    private boolean isRefresh = false;
    private HomeDefaultAdapter mAdapter;
    private XRecyclerView mRecyclerView;

    /**
     * Page 1 is loaded by initUI, so the first load-more asks for page 2.
     */
    private int mNextPage = 2;
    private List<Topic> topicHeaderData;
    private HomeTopicHeaderAdapter mTopicHeaderAdapter;
    private RecyclerView mTopicHeaderRecyclerView;
    private int mTopicId;


    public TopicInfoPresenter(ITopicInfoView view, NewsInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
    }

    @Override
    public void initUI(int topicId) {
        mTopicId = topicId;
        initRecyclerView();   //初始化页面数据
        initData();//话题数据
        initTopicHeader();
    }

    /**
     * 初始化页面数据
     */
    private void initRecyclerView() {

        mAdapter = new HomeDefaultAdapter(mView.getActivity(), mInteractor, mView);

        mRecyclerView = mView.getRecyclerView();

        // The list stays hidden until the first list response, or a failure, attaches the adapter
        // and makes it visible.
        mRecyclerView.setVisibility(View.GONE);

        //设置默认布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置下拉刷新图案
        mRecyclerView.setRefreshProgressStyle(25);
        //设置上拉加载图案
        mRecyclerView.setLoadingMoreProgressStyle(25);
        //设置可以上下拉
        mRecyclerView.setPullRefreshEnabled(true);
        //设置加载更多
        mRecyclerView.setLoadingMoreEnabled(true);
        //设置监听器
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setHasFixedSize(true);
        //修改footer的文案
        mRecyclerView.setFootViewText("正在加载...", "到底了");
        //修改footer高度
        mRecyclerView.getFootView().setMinimumHeight(100);
        initList(1);


    }

    /**
     * 初始化话题头
     */
    private void initTopicHeader() {

        //话题
        mTopicHeaderAdapter = new HomeTopicHeaderAdapter();
        //话题
        mTopicHeaderRecyclerView = mView.getTopicHeaderListView();
        LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTopicHeaderRecyclerView.setLayoutManager(manager);
        mTopicHeaderRecyclerView.setHasFixedSize(true);
        initTopicHeaderData();
        // Uses mRecyclerView created in initRecyclerView, so initTopicHeader must run after it, as
        // initUI does.
        mRecyclerView.addHeaderView(mView.getTopicHeader());
        // Tapping a header topic opens another topic info screen for that topic's id.
        mTopicHeaderAdapter.setOnItemClickListener((v, id) -> {
            mView.toTopicInfoActivity(id);
        });


    }

    /**
     * 初始化话题数据
     */
    private void initData() {
        mInteractor.TopicInfo(mTopicId, new BaseSubscribe<Response<Topic>>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(Response<Topic> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // Topic fields come from the nested "info" map of the response data.
                Map<String, Object> data = result.getData();
                Map<String, Object> stringObjectMap = (Map<String, Object>) data.get("info");
                Topic topic = BeanUtil.getInstance().map2Bean(stringObjectMap, Topic.class);
                LogUtils.d(TAG, "topic:" + topic.toString());

                // 封面
                String cover = topic.getCover();
                ImageUtil.setImageUrlForSimpleDraweeView(cover, mView.getCover());
                // 名称
                String title = topic.getTitle();
                mView.getName().getPaint().setFakeBoldText(true);
                mView.getName().setText(title);
                // 导语
                String desc = topic.getDesc();
                mView.getDesc().setMText("导语:" + desc);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * 初始化话题列表
     */
    private void initList(int page) {
        mView.showLoading();
        mInteractor.TopicInfoList(mTopicId, page, new BaseSubscribe<Response<News>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<News> result) {
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    showListIfFirst();
                    return;
                }
                // Page 2 arriving while mNextPage is 2 moves it to 3. Page 1 from a refresh never
                // matches, because mNextPage is at least 2.
                if (page == mNextPage) mNextPage++;
                // The "total" entry must be a non-null Integer; a missing entry or another number
                // type throws here.
                int num = (Integer) result.getData().get("total");
                mView.getNewsNum().setText("讨论数: " + StringUtil.formatNum(num));
                List<Map<String, Object>> dataList = (List<Map<String, Object>>) result.getData().get("dataList");
                if (dataList != null && dataList.size() != 0) {
                    LogUtils.d(TAG, "news:" + dataList.toString());

                    data = BeanUtil.getInstance().map2BeanForList(dataList, News.class);
                    // isRefresh tells the adapter whether this page comes from pull-to-refresh
                    // (page 1) or from load-more.
                    mAdapter.setData(data, isRefresh);
                    if (isFirst) {

                        // Only the first successful response attaches the adapter and shows the
                        // list. Later ones just notify it.
                        mRecyclerView.setAdapter(mAdapter);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (isRefresh) {
                        // After a refresh the list jumps back to the top so the new first page is
                        // in view.
                        mRecyclerView.scrollToPosition(0);
                    }
                } else {
                    // An empty page clears the adapter data. The first time, it installs the empty
                    // view. Later, it marks the list as having no more data, which stops further
                    // load-more.
                    mAdapter.setData(Collections.emptyList(), isRefresh);
                    if (isFirst) {
                        mRecyclerView.setEmptyView(mView.getEmpty());
                        mRecyclerView.setAdapter(mAdapter);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.setNoMore(true);
                    }

                }
                isFirst = false;
                // Runs after every successful list response, not once, so the item listener is set
                // again each time.
                setOnClick();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                showListIfFirst();

            }
        });
    }

    /**
     * 首次加载失败时显示列表,以便下拉刷新
     */
    private void showListIfFirst() {
        if (isFirst) {
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化话题头数据
     */
    private void initTopicHeaderData() {
        // The strip is filled only when the response has a non-empty dataList. Otherwise no
        // adapter is set on the strip.
        mInteractor.TopicTopList(2, mTopicId, new BaseSubscribe<Response<Topic>>() {
            @Override
            public void onSuccess(Response<Topic> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                List<Map<String, Object>> dataList = (List<Map<String, Object>>) result.getData().get("dataList");
                if (dataList != null && dataList.size() != 0) {

                    topicHeaderData = BeanUtil.getInstance().map2BeanForList(dataList, Topic.class);
                    // isRefresh is read when this response arrives; during initUI it is still
                    // false.
                    mTopicHeaderAdapter.setData(topicHeaderData, isRefresh);
                    mTopicHeaderRecyclerView.setAdapter(mTopicHeaderAdapter);

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 设置点击事件
     */
    private void setOnClick() {
        mAdapter.setOnItemClickListener((v, id, type) -> {
            LogUtils.d(TAG, "type:" + type);
            // Taps that ButtonUtils.isFastDoubleClick treats as a fast repeat are ignored.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            // Type 4 opens the video info screen. Every other type opens the regular news info
            // screen.
            if (type == 4) {
                mView.toNewsVideoInfoActivity(id);
            } else {
                mView.toNewsInfoActivity(id);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The Handler posts to the calling thread's looper and runs the refresh after 3000 ms.
        new Handler()
                .postDelayed(() -> {
                    isRefresh = true;
                    // initList(1) only starts the request. mNextPage is reset to 2 and
                    // refreshComplete runs right away, before the response arrives.
                    initList(1);
                    mNextPage = 2;
                    mRecyclerView.refreshComplete();
                }, 3000);
    }

    @Override
    public void onLoadMore() {
        new Handler().postDelayed(() -> {
            isRefresh = false;
            initList(mNextPage);
            // The load-more spinner is stopped as soon as the request is sent, not when the page
            // returns.
            mRecyclerView.loadMoreComplete();
            // The page number goes up when the requested page comes back, so a failed page is asked
            // for again on the next load-more.
        }, 3000);
    }
}
