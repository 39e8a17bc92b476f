/*
 * Shows the posts of one forum block in an XRecyclerView, filtered by a type code and paged by a
 * page number, with load-more at the bottom. initUI stores the block id and type, sets up the list
 * and asks for page 1. Each request goes through initData, whose success callback hands the page
 * to the adapter and advances mNextPage. onLoadMore and onRefresh post a delayed request for the
 * next page or page 1. The flags isFirst and isRefresh, set outside the callback and read inside
 * it, decide whether the adapter is attached or only notified, and whether the list jumps back to
 * the top.
 */
package com.zenmelia.zenmelia.presenter.presenter.forum;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.adapter.forum.BlockInfoAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.forum.IBlockInfoFragmentPresenter;
import com.zenmelia.zenmelia.presenter.iview.forum.normal.IBlockInfoFragmentView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BlockInfoFragmentPresenter implements IBlockInfoFragmentPresenter, XRecyclerView.LoadingListener {
    private static final String TAG = "BlockInfoFragmentPresenter";
    private IBlockInfoFragmentView mView;
    private XRecyclerView mRecyclerView;
    private BlockInfoAdapter mAdapter;
    private ForumInteractor mInteractor;
    private String mFid;
    /**
     * Passed unchanged to getBlockInfo on every request, so it fixes which kind of post this list
     * shows.
     */
    private int mType;          //1.全部帖 2.最新帖 3.精品帖 6.活动帖
    /**
     * Stays true until the first successful response, which attaches the adapter and shows the
     * list; later responses only notify the adapter.
     */
    private boolean isFirst = true;
    /**
     * Set by onRefresh (true) and onLoadMore (false) before each request; the success handler
     * passes it to the adapter and scrolls to the top when it is true.
     */
    private boolean isRefresh = false;
    private List<Forum> data;
    /**
     * Starts at 2 because initRecyclerView already asks for page 1.
     */
    private int mNextPage = 2;

    public BlockInfoFragmentPresenter(IBlockInfoFragmentView view, ForumInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(String fid, int type) {
        mFid = fid;
        mType = type;
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new BlockInfoAdapter(mView.getActivity(), mView);
        mRecyclerView = mView.getRecyclerView();
        // The list stays hidden until the first response attaches an adapter, so nothing is drawn
        // while page 1 loads.
        mRecyclerView.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        /*刷新动画样式*/
        mRecyclerView.setRefreshProgressStyle(25);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        /*不需要滑动刷新*/
        mRecyclerView.setPullRefreshEnabled(false);
        /*需要滑动加载更多*/
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFootViewText("正在加载...", "到底了");
        mRecyclerView.getFootView().setMinimumHeight(100);
        // Runs while isFirst is still true, so this response is the one that attaches the adapter.
        initData(1);
    }

    private void initData(int page) {
        mView.showLoading();
        LogUtils.d(TAG, "fid:" + mFid + "\ntype:" + mType);
        mInteractor.getBlockInfo(mFid, mType, page, new BaseSubscribe<Response<Forum>>() {
            @Override
            public void onSuccess(Response<Forum> result) {
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // Set before the data is checked, so an empty page also advances paging; for
                // example, page 3 coming back sets it to 4.
                mNextPage = page + 1;
                // The data payload is read as a raw map, and its "dataList" entry goes to
                // map2BeanForList to build the Forum objects.
                List<Forum> dataList = (List<Forum>) ((Map) result.getData()).get("dataList");
                if (dataList != null && dataList.size() != 0) {
                    data = BeanUtil.getInstance().map2BeanForList(dataList, Forum.class);
                    mAdapter.setData(data, isRefresh);
                    if (isFirst) {
                        mRecyclerView.setAdapter(mAdapter);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    //刷新后把显示的item移到首条
                    if (isRefresh) {
                        mRecyclerView.scrollToPosition(0);
                    }
                } else {
                    // A missing or empty list still reaches the adapter as an empty list, so the
                    // adapter is told about the page either way.
                    mAdapter.setData(Collections.emptyList(), isRefresh);
                    if (isFirst) {
                        mRecyclerView.setEmptyView(mView.getEmptyView());
                        mRecyclerView.setAdapter(mAdapter);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.notifyDataSetChanged();
                        // Switches the footer to the end text set in initRecyclerView.
                        mRecyclerView.setNoMore(true);
                    }
                }
                isFirst = false;

                // Sets the item click listener again after each successful response; a tap opens
                // the post by tid unless isFastDoubleClick reports a repeated tap.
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
        mAdapter.setOnItemClickListener((v, tid, pos) -> {
            //判断是否快速点击
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            mView.toForumInfoActivity(tid);
        });
    }

    @Override
    public void onRefresh() {
        // The request starts three seconds later, on the looper of the thread that calls
        // onRefresh.
        new Handler().postDelayed(() -> {
            isRefresh = true;
            initData(1);
            mNextPage = 2;
            mRecyclerView.refreshComplete();
        }, 3000);
    }

    @Override
    public void onLoadMore() {
        new Handler().postDelayed(() -> {
            isRefresh = false;
            // mNextPage goes up only when a page comes back successfully, so a failed page is asked
            // for again.
            initData(mNextPage);
            mRecyclerView.loadMoreComplete();
        }, 3000);
    }
}
