/*
 * Loads a paged forum list for one tab into an XRecyclerView and handles paging, item clicks and
 * image loading while scrolling. initUI must run first: it records the tab, sets up the list and
 * adapter, and requests page 1. initData shows loading and asks the interactor for a page. Its
 * callback maps the raw result into Forum beans, gives them to the adapter, and either attaches
 * the adapter or notifies it. The isFirst and isRefresh flags, set before each request, tell that
 * callback which path to take. mNextPage records the page that load-more will ask for.
 */
package com.zenmelia.zenmelia.presenter.presenter.forum.normal;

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
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.adapter.forum.ForumDefaultAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.forum.normal.INormalForumPresenter;
import com.zenmelia.zenmelia.presenter.iview.forum.normal.INormalView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NormalForumPresenter implements INormalForumPresenter, XRecyclerView.LoadingListener {
    private static final String TAG = "NormalForumPresenter";

    private INormalView mView;
    private ForumInteractor mInteractor;

    private String mTabId;
    private int mTabType;
    private XRecyclerView mRecyclerView;
    private RecyclerView mUserHeaderRecyclerView;

    /**
     * True until the first response whose result reports success. Until then the callback attaches
     * the adapter and shows the list; after that it only notifies the adapter. initUI sets it back
     * to true.
     */
    private boolean isFirst = true;
    /**
     * Set by onRefresh (true) or onLoadMore (false) before initData runs. It is passed to the
     * adapter's setData and makes the callback scroll to the top.
     */
    private boolean isRefresh = false;

    /**
     * Holds only the beans of the last non-empty page, replaced on each such response.
     */
    private List<Forum> mData;
    private List<String> userHeaderData;
    private ForumDefaultAdapter mAdapter;

    /**
     * Starts at 2 because initUI always loads page 1. It becomes page + 1 after each successful
     * response; for example, a successful page 3 leaves it at 4.
     */
    private int mNextPage = 2;

    public NormalForumPresenter(INormalView view, ForumInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(String tabId, int tabType) {
        isFirst = true;
        isRefresh = false;
        mTabId = tabId;
        mTabType = tabType;

        //recyclerView
        initRecyclerView();
        mAdapter = new ForumDefaultAdapter(mView.getActivity(), mView);

        //addData
        initData(1);
    }

    private void initRecyclerView(){
        mRecyclerView = mView.getRecyclerView();
        // Kept hidden until the first successful response makes it visible in initData's callback.
        mRecyclerView.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setRefreshProgressStyle(25);
        mRecyclerView.setLoadingMoreProgressStyle(25);

        // Only load-more is enabled, and this presenter receives its onLoadMore calls.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLimitNumberToCallLoadMore(7);
        // Footer texts for the loading state and for the no-more-data state.
        mRecyclerView.setFootViewText("正在加载...","到底了");
        mRecyclerView.getFootView().setMinimumHeight(100);
        mRecyclerView.getFootView().setPadding(0,0,0,50);

    }

    /**
     * The page number is captured by the callback, which uses it to advance mNextPage.
     */
    private void initData(int page){
        mView.showLoading();
        LogUtils.d(TAG,"tabId:"+mTabId+"\ntabType:"+mTabType);
        mInteractor.getForumList(mTabId,mTabType,page,new BaseSubscribe<Response<Forum>>(){
            @Override
            public void onSuccess(Response<Forum> result) {
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // A failed result goes to BaseConfig.retCodeVerify. isFirst, mNextPage and the
                // list's visibility stay as they were.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                mNextPage = page + 1;
                // The payload is read as a Map, and its "dataList" entry holds raw maps that
                // BeanUtil converts to Forum beans.
                List<Forum> dataList = (List<Forum>) ((Map) result.getData()).get("dataList");
                if (dataList != null && dataList.size() != 0) {
                    mData = BeanUtil.getInstance().map2BeanForList(dataList, Forum.class);
                    LogUtils.d(TAG,"dataList:"+mData);
                    mAdapter.setData(mData, isRefresh);
                    if (isFirst) {
                        mRecyclerView.setAdapter(mAdapter);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (isRefresh){
                        mRecyclerView.scrollToPosition(0);
                    }

                } else {
                    // A missing or empty list still reaches the adapter as an empty list. On the
                    // first load the view's empty view is installed. On later loads the list is
                    // marked as having no more data.
                    mAdapter.setData(Collections.<Forum>emptyList(), isRefresh);
                    if (isFirst) {
                        mRecyclerView.setEmptyView(mView.getEmptyView());
                        mRecyclerView.setAdapter(mAdapter);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.setNoMore(true);
                    }
                }
                isFirst = false;
                // Runs after every successful response, so the item click listener is set again
                // each time.
                setOnClick();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });
    }

    private void setOnClick() {
        mAdapter.setOnItemClickListener((view, id, position) -> {

            // Taps that ButtonUtils reports as a fast double click are dropped before navigation.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }

            mView.toForumInfoActivity(id);

        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loading resumes when scrolling stops and is paused during dragging or
                // settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageUtil.imageResume();
                } else{
                    ImageUtil.imagePause();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Runs after a 3000 ms delay. isRefresh is set before initData so the callback sees it.
        // mNextPage is reset to 2 straight away, and refreshComplete runs as soon as the request
        // is sent, not when it returns.
        new Handler().postDelayed(() -> {
            isRefresh = true;
            initData(1);
            mNextPage = 2;
            mRecyclerView.refreshComplete();
        },3000);
    }

    @Override
    public void onLoadMore() {
        // mNextPage goes up only when a page comes back successfully, so a failed page is asked
        // for again.
        new Handler().postDelayed(() -> {
            isRefresh = false;
            initData(mNextPage);
            // Called right after the request is issued, before its result arrives.
            mRecyclerView.loadMoreComplete();
        },3000);
    }
}
