/*
 * Loads the forums a user belongs to as Block items and shows them in a vertical list, with their
 * total count in a header text. A single getMyForum call returns both the count and the whole
 * list. The isFirst flag decides whether a successful response attaches the adapter or only
 * notifies it, and isRefresh is handed to the adapter and scrolls the list back to the top.
 * onRefresh reloads after a three-second delay, and onLoadMore always reports that there is
 * nothing more to load. Item taps open the block through toBlockActivity, with fast double taps
 * ignored.
 */
package com.zenmelia.zenmelia.presenter.presenter.user;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.forum.Block;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.adapter.user.MyForumAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.user.IMyForumPresenter;
import com.zenmelia.zenmelia.presenter.iview.user.IMyForumView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Describe : 我的 部落 界面P
 */

public class MyForumPresenter implements IMyForumPresenter, XRecyclerView.LoadingListener {
    private static final String TAG = "MyForumPresenter";
    private IMyForumView mView;
    private UserInteractor mInteractor;

    private XRecyclerView mRecyclerView;
    private String mUserId;
    private MyForumAdapter mAdapter;
    private int mNextPage = 2;
    /**
     * Cleared only after a response that passes isSuccess; until then each successful result
     * attaches the adapter instead of notifying it.
     */
    private boolean isFirst = true;
    /**
     * Passed to the adapter's setData on each load; onRefresh sets it to true, and the shown code
     * never sets it back to false.
     */
    private boolean isRefresh = false;
    private List<Block> mData;


    public MyForumPresenter(IMyForumView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(String userId) {
        mUserId = userId;
        initView();
    }

    private void initView() {
        mAdapter = new MyForumAdapter();
        mRecyclerView = mView.getRecyclerView();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mView.getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setRefreshProgressStyle(25);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        mRecyclerView.setPullRefreshEnabled(false);
        // Pull refresh and load-more are both turned off here, although this presenter is still
        // registered as the loading listener.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFootViewText("正在加载...", "到底了");
        mRecyclerView.getFootView().setMinimumHeight(100);
        initData();
    }

    private void initData() {
        mView.showLoading();
        mInteractor.getMyForum(mUserId, new BaseSubscribe<Response<Block>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<Block> result) {
                // hideLoading is called at the start of onSuccess and again in onError, so the
                // indicator is cleared whether or not the request succeeds.
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    // On failure isFirst stays true and no click listener is set, so the next
                    // successful load still attaches the adapter.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                } else {
                    Map<String, Object> data = result.getData();
                    // The payload is nested: data holds a "data" map, which in turn holds "count"
                    // and "dataList".
                    Map<String, Object> post = (Map<String, Object>) data.get("data");
                    // The count is cast to int, so the parsed value must be an Integer.
                    int count = (int) post.get("count");
                    mView.getNum().getPaint().setFakeBoldText(true);
                    mView.getNum().setText(count + "");

                    List<Map<String, Object>> dataList = (List<Map<String, Object>>) post.get("dataList");
                    if (dataList == null || dataList.size() == 0) {
                        // A missing or empty list still goes to the adapter, as an empty list
                        // together with the isRefresh flag.
                        mAdapter.setData(Collections.emptyList(), isRefresh);
                        if (isFirst) {
                            // The first time, the empty view is set before the adapter is
                            // attached; later empty results only notify and mark the footer as
                            // having no more data.
                            mRecyclerView.setEmptyView(mView.getEmpty());
                            mRecyclerView.setAdapter(mAdapter);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.setNoMore(true);
                        }
                    } else {
                        mData = BeanUtil.getInstance().map2BeanForList(dataList, Block.class);
                        LogUtils.d(TAG, "forum:" + mData.toString());
                        mAdapter.setData(mData, isRefresh);
                        if (isFirst) {
                            mRecyclerView.setAdapter(mAdapter);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        if (isRefresh) {
                            // After a refresh the list jumps back to its first row.
                            mRecyclerView.scrollToPosition(0);
                        }
                    }
                }
                isFirst = false;
                // Runs after every successful response, so the same item listener is set again on
                // each reload.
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
        mAdapter.setOnItemClickListener((view, fid) -> {
            // ButtonUtils.isFastDoubleClick drops a tap that follows another too quickly, so the
            // block page is not opened twice.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            mView.toBlockActivity(fid);
        });
    }

    /**
     * getMyForum returns the whole list in one response, so a refresh loads it again from the
     * start and there is never a further page.
     */
    @Override
    public void onRefresh() {
        // The Handler is bound to the calling thread's looper, and the reload starts 3000 ms
        // later; refreshComplete is called as soon as initData has started the request, not when
        // its response arrives.
        new Handler().postDelayed(() -> {
            isRefresh = true;
            initData();
            mRecyclerView.refreshComplete();
        }, 3000);
    }

    @Override
    public void onLoadMore() {
        // Load-more ends at once and the footer shows the end, without any request being made.
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setNoMore(true);
    }
}
