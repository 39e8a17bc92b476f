/*
 * Drives one home tab: a paged news list in a pull-to-refresh XRecyclerView, plus up to two
 * horizontal header strips of recommended media and top topics. A subclass calls initUI, which
 * builds the list, requests page 1, sets up the strips according to the tab module and then calls
 * the subclass's addHeader. Each reply comes through a BaseSubscribe callback that fills an
 * adapter, shows the list on the first success and ends the pull and load-more indicators. The
 * flags isFirst and isRefresh and the counter mNextPage are shared by onRefresh, onLoadMore,
 * reload and that callback, and they decide the second argument to setData and which page comes
 * next. Observer events re-fetch the strips after a follow, or bump comment and like counts on
 * single news items.
 */
package com.zenmelia.zenmelia.presenter.presenter.home.base;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.news.Topic;
import com.zenmelia.zenmelia.model.interactor.home.HomeInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.home.HomeDefaultAdapter;
import com.zenmelia.zenmelia.presenter.adapter.home.header.HomeTopicHeaderAdapter;
import com.zenmelia.zenmelia.presenter.adapter.home.header.HomeUserHeaderAdapter;
import com.zenmelia.zenmelia.presenter.iview.home.base.IHomeBaseView;
import com.zenmelia.zenmelia.presenter.presenter.base.BaseObserverPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply addHeader, and the view must already provide the list, header lists, header
 * layouts, empty view and retry button when initUI runs.
 */
public abstract class HomeBasePresenter extends BaseObserverPresenter implements XRecyclerView.LoadingListener {
    private static final String TAG = "HomeBasePresenter";
    private IHomeBaseView mView;
    private HomeInteractor mInteractor;
    /**
     * Stays true until the first successful news reply; while it is true a reply attaches the
     * adapter and makes the list visible, and afterwards replies only notify the adapter.
     */
    private boolean isFirst = true;
    /**
     * Set to true by onRefresh and reload and to false by onLoadMore; it is passed to setData, and
     * when true with data the list scrolls back to the top.
     */
    private boolean isRefresh = false;
    /**
     * Page asked for by the next load-more; it starts at 2 because initUI loads page 1, and after
     * a successful page p it becomes p + 1, so when page 3 arrives it becomes 4.
     */
    private int mNextPage = 2;
    //tabModule  用于显示不同的头
    private int mTabId, mTabModule, mTabType;
    /**
     * Created in initRecyclerView and fed by every successful news reply.
     */
    private HomeDefaultAdapter mAdapter;

    private XRecyclerView mRecyclerView;
    /**
     * Holds only the last page converted to News beans and is replaced on each non-empty reply.
     */
    private List<News> data;

    private HomeUserHeaderAdapter mUserHeaderAdapter;
    private HomeTopicHeaderAdapter mTopicHeaderAdapter;

    private RecyclerView mUserHeaderRecyclerView, mTopicHeaderRecyclerView;

    /**
     * Only stores its collaborators; nothing touches the UI until initUI.
     */
    public HomeBasePresenter(IHomeBaseView view, HomeInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    //初始化界面
    //tabType 预留位
    protected void initUI(int tabId, int tabModule, int tabType) {
        // Stored first because initData reads mTabId and initHeader reads mTabModule.
        mTabId = tabId;
        mTabModule = tabModule;
        mTabType = tabType;
        LogUtils.d(TAG, "tabModule:" + tabModule);
        // Either value of tabType leads to the same list setup.
        if (tabType == 1) {
            initRecyclerView();
        } else {
            initRecyclerView();
        }
        // Runs after the list exists, because initHeader adds header views to mRecyclerView.
        initHeader();
    }

    private void initRecyclerView() {
        mAdapter = new HomeDefaultAdapter(mView.getActivity(), mInteractor, mView);
        mRecyclerView = mView.getRecyclerView();
        // Hidden until a successful reply makes it visible, so no half-filled list shows.
        mRecyclerView.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(25);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setHasFixedSize(true);
        // Sets the number of items near the end at which onLoadMore is triggered.
        mRecyclerView.setLimitNumberToCallLoadMore(7);
        mRecyclerView.setItemViewCacheSize(100);
        mRecyclerView.setFootViewText("正在加载...", "到底了");
        mRecyclerView.getFootView().setMinimumHeight(100);
        mRecyclerView.getFootView().setPadding(0, 0, 0, 50);

        // The first request goes out only after the loading listener is registered, and isFirst is
        // still true, so its reply attaches the adapter.
        initData(1);
    }

    private void initHeader() {
        //header
        mTopicHeaderAdapter = new HomeTopicHeaderAdapter();
        mTopicHeaderRecyclerView = mView.getTopicHeaderListView();
        LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTopicHeaderRecyclerView.setLayoutManager(manager);
        mTopicHeaderRecyclerView.setHasFixedSize(true);

        mUserHeaderAdapter = new HomeUserHeaderAdapter(mInteractor, mView);
        mUserHeaderRecyclerView = mView.getUserHeaderListView();
        LinearLayoutManager userManager = new LinearLayoutManager(mView.getActivity());
        userManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUserHeaderRecyclerView.setLayoutManager(userManager);
        mUserHeaderRecyclerView.setHasFixedSize(true);

        // Module 1 shows only the user strip, module 2 shows both strips, and any other value
        // hides both and requests neither.
        if (mTabModule == 1) {
            mView.getUserLin().setVisibility(View.VISIBLE);
            mView.getTopicLin().setVisibility(View.GONE);
            initUserHeaderData();
        } else if (mTabModule == 2) {
            mView.getUserLin().setVisibility(View.VISIBLE);
            mView.getTopicLin().setVisibility(View.VISIBLE);
            initUserHeaderData();
            initTopicHeaderData();
        } else {
            mView.getUserLin().setVisibility(View.GONE);
            mView.getTopicLin().setVisibility(View.GONE);
        }

        //重要放在最后面，放在上面重复加载；
        addHeader(mTabModule);
        // Added after whatever addHeader added, so the topic header layout follows the subclass's
        // headers.
        mRecyclerView.addHeaderView(mView.getTopicHeader());

        //话题跳转
        mTopicHeaderAdapter.setOnItemClickListener((v, id) -> mView.toTopicInfoActivity(id));
    }

    /**
     * On success with a non-empty list, the raw maps are turned into Media beans, one extra entry
     * is appended, and the strip's adapter is set; an empty or missing list leaves the strip as it
     * was.
     */
    protected void initUserHeaderData() {
        mInteractor.getRecMedia(new BaseSubscribe<Response<Media>>() {
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()) {
                    // The payload is a map whose dataList key holds raw maps, not beans.
                    List<Media> dataList = (List<Media>) ((Map) result.getData()).get("dataList");
                    if (dataList != null && dataList.size() != 0) {
                        List<Media> userHeaderData = (List<Media>) BeanUtil.getInstance().map2BeanForList(dataList, Media.class);

                        //添加更多入口
                        Media moreMedia = new Media();
                        // This extra entry is added last, so it always sits at the end of the
                        // strip.
                        moreMedia.setUserId(305419896);
                        moreMedia.setName("更多e族号");

                        userHeaderData.add(moreMedia);
                        mUserHeaderAdapter.setData(userHeaderData, true);
                        // The adapter is set again on every successful reply, so a refresh rebinds
                        // the strip.
                        mUserHeaderRecyclerView.setAdapter(mUserHeaderAdapter);
                    }
                } else {
                    // A failed result code is passed to retCodeVerify with its message and the
                    // strip is not touched.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the base handling runs, so the strip keeps its old content.
                super.onError(e);
            }
        });
    }

    protected void initTopicHeaderData() {
        // Same flow as the user strip but for topics, with no extra entry appended.
        mInteractor.TopicTopList(1, -1, new BaseSubscribe<Response<Topic>>() {
            @Override
            public void onSuccess(Response<Topic> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()) {
                    List<Topic> dataList = (List<Topic>) ((Map) result.getData()).get("dataList");
                    if (dataList != null && dataList.size() != 0) {
                        List<Topic> topicHeaderData = (List<Topic>) BeanUtil.getInstance().map2BeanForList(dataList, Topic.class);

                        mTopicHeaderAdapter.setData(topicHeaderData, true);
                        mTopicHeaderRecyclerView.setAdapter(mTopicHeaderAdapter);
                    }
                } else {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 接口请求数据
     * page 为接口参数
     */
    private void initData(int page) {
        //recyclerview 局部刷新的时候会闪动
        RecyclerView.ItemAnimator animation = mRecyclerView.getItemAnimator();
        // The saved animator is put back in all three outcomes: success, failed code and error.
        mRecyclerView.setItemAnimator(null);
        LogUtils.d(TAG, "module:" + mTabModule);
        // The loading indicator is hidden in both callbacks.
        mView.showLoading();
        // Resets the empty text to the normal message; reload then replaces it with the loading
        // message.
        mView.getEmptyView().setText(BaseApplication.getContext().getResources().getString(R.string.list_empty_text));
        mInteractor.getNewsList(mTabId, page, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                mView.hideLoading();
                // The dialog is only shown by errorReload, so it is hidden only when present.
                if (mView.getDialog() != null) {
                    mView.hideDialog();
                }
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()) {
                    // The counter advances only here, on a successful result code.
                    mNextPage = page + 1;
                    List<News> dataList = (List<News>) ((Map) result.getData()).get("dataList");
                    int oldSize = dataList == null ? 0 : dataList.size();
                    if (dataList == null || dataList.size() == 0) {
                        // An empty page still reaches the adapter, with the current isRefresh
                        // flag.
                        mAdapter.setData(Collections.EMPTY_LIST, isRefresh);
                        if(isFirst){
                            //初次加载无数据
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // On a first load with no data the list is still shown, so the empty
                            // view can take its place.
                            mRecyclerView.setEmptyView(mView.getEmptyView());
                            mRecyclerView.setAdapter(mAdapter);
                            mRecyclerView.setEmptyView(mView.getEmptyView());
                        }else{
                            //加载更多时无数据---》设置加载更多无数据
                            mAdapter.notifyItemRangeChanged(oldSize, (dataList == null ? 0 : dataList.size()) - oldSize);
                            // Marks the end of the list, so the footer shows its no-more text.
                            mRecyclerView.setNoMore(true);
                        }
                    } else {
                        LogUtils.d(TAG, "news:" + dataList.toString());
                        // Converts the raw maps to News beans before handing them to the adapter.
                        data = BeanUtil.getInstance().map2BeanForList(dataList, News.class);
                        mAdapter.setData(data, isRefresh);
                        if (isFirst) {
                            //第一次初始化数据
                            mRecyclerView.setAdapter(mAdapter);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            //仅刷新变化的部分
                            mAdapter.notifyItemRangeChanged(oldSize, dataList.size() - oldSize);
                        }
                        //刷新之后跳转到最顶部
                        if (isRefresh) {
                            mRecyclerView.scrollToPosition(0);
                        }
                    }
                    // Cleared after any successful reply, empty or not, so later replies take the
                    // notify branches.
                    isFirst = false;
                    // Click and scroll listeners are set once the adapter is in place.
                    setOnClick();
                    // Ends the pull indicator; the load-more indicator is ended on the next line.
                    mRecyclerView.refreshComplete();
                    //重新加载更多，会在有数据的情况下重置为显示正在加载
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.setItemAnimator(animation);
                } else {
                    // On a failed result code, both indicators are ended and retCodeVerify handles
                    // the code.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.setItemAnimator(animation);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The page counter is left unchanged, so the same page can be asked for again.
                super.onError(e);
                mView.hideLoading();
                if (mView.getDialog() != null) {
                    mView.hideDialog();
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                mRecyclerView.setItemAnimator(animation);
                // Shows the empty view and the retry button, which leads to errorReload.
                mRecyclerView.setEmptyView(mView.getEmptyView());
                mView.getErrorRefreshBtn().setVisibility(View.VISIBLE);
            }
        });
    }

    //设置点击监听
    private void setOnClick() {

        //点击跳转新闻详情
        mAdapter.setOnItemClickListener((v, index, type) -> {
            LogUtils.d(TAG, "type:" + type);
            // Ignores a second click that comes in too fast, so a detail screen is not opened
            // twice.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            // 4 为视频新闻
            if (type == 4) {
                // The position from the adapter is passed straight to the view.
                mView.toNewsVideoInfoActivity(index);
            } else {
                mView.toNewsInfoActivity(index);
            }
        });

        //滚动时状态
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loading is paused while the list moves and resumed once it is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageUtil.imageResume();
                } else {
                    ImageUtil.imagePause();
                }
            }
        });
    }

    //点击错误页面重新加载按钮
    public void errorReload() {
        // Hides the retry button and shows the dialog that the reply callbacks hide.
        mView.getErrorRefreshBtn().setVisibility(View.GONE);
        mView.showDialog();
        reload();
        LogUtils.d(TAG, "errorReload");
    }

    //刷新整页数据
    protected void reload(){
        // Unlike onRefresh, it also changes the empty text once the request is sent.
        isRefresh = true;
        changeHeaderData();
        initData(1);
        // A successful page-1 reply also sets the counter to 2, so the result is 2 whichever runs
        // first.
        mNextPage = 2;
        // Overrides the normal text that initData has just set, and the loading text stays until
        // the next initData.
        mView.getEmptyView().setText(BaseApplication.getContext().getResources().getString(R.string.list_empty_text_loading));
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // A pull also re-fetches the header strips for the current module.
        isRefresh = true;
        changeHeaderData();
        initData(1);
        mNextPage = 2;
    }

    //加载更多
    @Override
    public void onLoadMore() {
        // With false, setData gets false and the list does not scroll to the top.
        isRefresh = false;
        // The counter is advanced when the page comes back successfully, so a failed page is
        // asked for again by the next load-more.
        initData(mNextPage);
    }

    @Override
    protected void onChange(String eventType) {
        LogUtils.d(TAG, "onChange:" + eventType);

        //头部关注
        if ("com.zenmelia.zenmelia.follow".equals(eventType)) {
            // A follow re-fetches the strips after 500 ms through a Handler on the current
            // thread's looper.
            new Handler().postDelayed(() -> changeHeaderData(), 500);
        }

        //评论和点赞
        try {
            // Comment and like events arrive as JSON with type and id, e.g. type rec.like and id
            // 12 leads to addLike(12); a plain name such as the follow event throws JSONException
            // and is ignored.
            JSONObject json = new JSONObject(eventType);
            String type = json.getString("type");
            int id = json.getInt("id");

            RecyclerView.ItemAnimator animation = mRecyclerView.getItemAnimator();
            // Animations are off during the single-item update and restored afterwards.
            mRecyclerView.setItemAnimator(null);

            if ("com.zenmelia.zenmelia.rec.com".equals(type)) {
                // The adapter finds the item by this id and raises its comment count.
                mAdapter.addCom(id);
                LogUtils.d(TAG, "addCom");
            }

            if ("com.zenmelia.zenmelia.rec.like".equals(type)) {
                // The adapter finds the item by this id and raises its like count.
                mAdapter.addLike(id);
                LogUtils.d(TAG, "addLike");
            }

            mRecyclerView.setItemAnimator(animation);
        } catch (JSONException ignore) {
        }
    }

    @Override
    protected String[] getObserverEventType() {
        // "com.zenmelia.zenmelia.like" is subscribed to, but onChange has no branch that acts on that
        // name directly.
        return new String[]{"com.zenmelia.zenmelia.follow", "com.zenmelia.zenmelia.like", "com.zenmelia.zenmelia.rec.com",
                "com.zenmelia.zenmelia.rec.like"};
    }

    /**
     * Uses the same module check as initHeader but only re-requests the data and leaves visibility
     * alone.
     */
    private void changeHeaderData() {
        if (mTabModule == 1) {
            initUserHeaderData();
        } else if (mTabModule == 2) {
            initUserHeaderData();
            initTopicHeaderData();
        }
    }

    /**
     * Called from initHeader after the strips are set up and before the topic header layout is
     * added, with the tab module passed in.
     */
    protected abstract void addHeader(int mTabModule);

}
