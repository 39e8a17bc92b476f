/*
 * Drives a two-column, paged video list for one tab. initUI builds the pull-to-refresh
 * XRecyclerView and requests page 1, and every later load goes through initData, whose callback
 * decides whether to attach the adapter, append rows or refresh the list. The shared flags isFirst
 * and isRefresh steer that decision, and mNextPage holds the page the next load-more will ask for.
 * Refresh and reload go back to page 1; load-more requests mNextPage and then advances it. Tapping
 * an item opens the video detail screen with the tab id.
 */
package com.zenmelia.zenmelia.presenter.presenter.video.f1;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.video.VideoDefaultAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.video.f1.IVideoDefaultPresenter;
import com.zenmelia.zenmelia.presenter.iview.video.f1.IVideoDefaultView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * DefautlFragmentd的presenter
 */

public class VideoFragmentDefaultPresenter implements IVideoDefaultPresenter, XRecyclerView.LoadingListener {

    private static final String TAG = "VideoFragmentDefaultPresenter";

    private IVideoDefaultView mView;
    private VideoDefaultAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    private GridLayoutManager mManager;
    private List<Video> data;

    private VideoInteractor mInteractor;

    /**
     * Stays true until the first successful response, and while it is true the adapter has not yet
     * been attached to the list.
     */
    private boolean isFirst = true;
    /**
     * Tells the adapter whether an incoming page replaces the shown rows or is appended. The
     * callback reads it when the response arrives, so it holds whatever the latest refresh or
     * load-more set.
     */
    private boolean isRefresh = false;

    /**
     * Page 1 is fetched by the initial load and by every refresh, so load-more starts counting at
     * 2.
     */
    private int mNextPage = 2;
    private int mTabId;

    public VideoFragmentDefaultPresenter(IVideoDefaultView view, VideoInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    /**
     * 初始化UI
     */
    @Override
    public void initUI(int tabId) {
        mTabId = tabId;
        initRecyclerView();
    }


    /**
     * 初始化布局
     *
     */
    private void initRecyclerView() {

        mAdapter = new VideoDefaultAdapter(mView);
        mRecyclerView = mView.getRecyclerView();
        // The list stays hidden until the first successful response attaches the adapter and makes
        // it visible.
        mRecyclerView.setVisibility(View.GONE);

        mManager = new GridLayoutManager(mView.getActivity(),2);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setRefreshProgressStyle(25);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        // Pull and scroll-to-end gestures call onRefresh and onLoadMore on this presenter.
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFootViewText("正在加载...", "");
        mRecyclerView.getFootView().setMinimumHeight(100);
        mRecyclerView.getFootView().setPadding(0,0,0,50);
        initData(1);
    }

    /**
     * 初始化数据
     */
    private void initData(int page){



        mView.showLoading();
        // The request uses the tab id stored by initUI, so initUI must run before any load.
        mInteractor.getListByBar(mTabId, page, new BaseSubscribe<Response<Video>>() {
            @Override
            public void onSuccess(Response<Video> result) {
                mView.hideLoading();
                mView.getEmptyView().setText(
                        BaseApplication.getContext().getResources().getString(R.string.list_empty_text));
               int retCode = result.getRecode();
               String retMsg = result.getMsg();

                if(result.isSuccess()){
                    // The payload is a raw map whose "dataList" entry holds the rows as maps, and
                    // map2BeanForList converts them to Video beans below.
                    List<Video> dataList=(List<Video>) ((Map) result.getData()).get("dataList");
                    if(dataList == null || dataList.size() == 0){
                        mAdapter.setData(Collections.EMPTY_LIST, isRefresh);
                        // On the first load, an empty result attaches the empty view and shows the
                        // list. On a later load it updates the last row and tells the list there
                        // is nothing more to load.
                        if(isFirst){
                            mRecyclerView.setEmptyView(mView.getEmptyView());
                            mRecyclerView.setAdapter(mAdapter);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }else{
                            mAdapter.notifyItemChanged(mAdapter.getItemCount()-1);
                            mRecyclerView.setNoMore(true);
                        }

                    }else {

                        LogUtils.d(TAG, "video:" + dataList.toString());
                        data=BeanUtil.getInstance().map2BeanForList(dataList,Video.class);
                        // The old count is taken before setData so that the inserted range follows
                        // the rows already shown.
                        int oldSize = mAdapter.getItemCount();
                        mAdapter.setData(data, isRefresh);
                        if (isFirst) {
                            mRecyclerView.setAdapter(mAdapter);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            // For example, with 10 rows already shown and 6 new ones, this reports
                            // 6 insertions starting at position 11.
                            mAdapter.notifyItemRangeInserted(oldSize + 1, data.size());
                        }

                        // A refresh replaces the content, so the list jumps back to the top and is
                        // redrawn in full.
                        if(isRefresh){
                            mRecyclerView.scrollToPosition(0);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    isFirst = false;
                    // The click listener is set again after each successful response, whether or
                    // not it returned rows.
                    setOnClick();

                }else {
                    // For a failed result, the return code and message are passed with the
                    // activity to BaseConfig.retCodeVerify.
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only the loading indicator is cleared on error, and the paging counters are left
                // as they are.
                mView.hideLoading();
            }
        });

    }

    private void setOnClick(){
        mAdapter.setOnItemClickListener((view,videoId,pos) ->{

            LogUtils.d(TAG,"pos:"+pos);
            // Rapid repeat taps are dropped, so one double tap opens the detail screen once.
            if(ButtonUtils.isFastDoubleClick()){
                return;
            }
            mView.toVideoInfoActivity(videoId,String.valueOf(mTabId));
        });
    }

    /**
     * 重新加载
     */
    @Override
    public void reload() {
        mView.getEmptyView().setText(
                BaseApplication.getContext().getResources().getString(R.string.list_empty_text_loading));
        // This runs the same page-1 reload as a pull-to-refresh, but at once, and it shows the
        // loading text in the empty view while the request runs.
        isRefresh=true;
        initData(1);
        mNextPage =2;
    }

    /**
     * 刷新列表
     */
    @Override
    public void onRefresh() {
        // The reload runs 3000 ms after the gesture. refreshComplete is called right after the
        // request is issued, not from its callback.
        new Handler().postDelayed(()->{
            isRefresh=true;
            initData(1);
            mNextPage =2;
            mRecyclerView.refreshComplete();
        },3000);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // mNextPage advances as soon as the request is issued, whatever the result. For example,
        // after page 2 is requested, the next load-more asks for page 3.
        new Handler().postDelayed(()->{
            isRefresh=false;
            initData(mNextPage);
            mRecyclerView.loadMoreComplete();
            mNextPage++;
        }, 3000);
    }
}
