/*
 * Runs a two-pane screen: a left list of media-user categories and a right paged list of media
 * users in the selected category. The category list comes from getMediaUserAllTab, with two local
 * entries added at its front. The right list is fetched 20 at a time for currentId and
 * currentPage. Tapping a different category resets the paging state and starts again at page 1,
 * and reaching the list end asks for the next page. The fetch callbacks step currentPage back when
 * a page fails, and a follow event delivered as JSON updates the follow state of the matching
 * rows.
 */
package com.zenmelia.zenmelia.presenter.presenter.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.media.CategoryMediaUserBean;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.adapter.media.MediaUserAllLeftAdapter;
import com.zenmelia.zenmelia.presenter.adapter.media.MediaUserAllRightAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.user.IMediaUserAllPresenter;
import com.zenmelia.zenmelia.presenter.iview.user.IMediaUserAllView;
import com.zenmelia.zenmelia.presenter.presenter.base.BaseObserverPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the XRecyclerView loading listener, registered in initDataList, it receives onLoadMore from
 * the right-hand list.
 */
public class MediaUserAllPresenter extends BaseObserverPresenter implements IMediaUserAllPresenter, XRecyclerView.LoadingListener {

    private static String TAG = "MediaUserAllPresenter";
    private IMediaUserAllView mView;
    private NewsInteractor mInteractor;
    private MediaUserAllLeftAdapter leftAdapter;
    private MediaUserAllRightAdapter rightListAdapter;
    private XRecyclerView mRecyclerView;
    /**
     * -1 is the id given to the "推荐" entry that initList puts first, so the first fetch asks for
     * that category; the "全部" entry uses 0.
     */
    private int currentId = -1;  //默认为推荐
    /**
     * 1-based page number sent to getMediaUserList; onLoadMore raises it before fetching, and a
     * failed or unsuccessful fetch lowers it again, never below 1.
     */
    private int currentPage = 1;// 当前页
    /**
     * Set once a page comes back empty. A category switch resets it along with currentPage.
     */
    private boolean noMore = false;//记录是否已去全部拉倒

    public MediaUserAllPresenter(IMediaUserAllView view, NewsInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI() {
        // initDataList must run before initData, because the fetch callbacks use the mRecyclerView
        // and rightListAdapter it creates; the left click handler also uses them, but only once
        // the user taps.
        initList();
        initDataList();
        initData();
    }

    private void initDataList() {
        // 右侧数据列表
        mRecyclerView = mView.getMediaUserContent();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mView.getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setRefreshProgressStyle(25);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        // Only load-more is switched on, so onLoadMore is how the right list pages forward.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setFootViewText("正在加载...", "到底了");
        mRecyclerView.getFootView().setMinimumHeight(100);
        mRecyclerView.getLayoutManager().setAutoMeasureEnabled(false);
        rightListAdapter = new MediaUserAllRightAdapter(mView.getActivity(), mView, mInteractor);
        mRecyclerView.setAdapter(rightListAdapter);
        // A tap opens the personal media page of that row's user, with the numeric user id passed
        // as a string.
        rightListAdapter.setOnItemClickListener((view, position) -> {
            Media mediaUserALLItem = rightListAdapter.getItem(position);
            mView.toPersonalMediaInfoActivity(String.valueOf(mediaUserALLItem.getUserId()));
        });
    }

    /**
     * 初始化左侧标题列表
     */
    @Override
    public void initList() {
        leftAdapter = new MediaUserAllLeftAdapter(mView.getActivity());
        mView.getGroupTitles().setAdapter(leftAdapter);

        leftAdapter.setOnItemClickListener((view, position) -> {
            // The highlight moves on every tap, but a tap on the category already shown causes no
            // reload.
            leftAdapter.setSelectedPosition(position);
            CategoryMediaUserBean categoryLeftBean = leftAdapter.getItem(position);
            if (categoryLeftBean.getId() != currentId) {
                mView.getTopTitle().setText(categoryLeftBean.getName());
                currentId = categoryLeftBean.getId();
                // The page, the noMore flag and the footer's no-more state are all reset before
                // clearing, so the new category starts at page 1 and load-more works again even if
                // the old one had reached its end.
                currentPage = 1;
                noMore = false;
                mRecyclerView.setNoMore(false);
                rightListAdapter.clear();
                rightListAdapter.notifyDataSetChanged();
                initData();
            }
        });

        // On a failed response, or a missing or empty dataList, the left adapter is left as it
        // was.
        mInteractor.getMediaUserAllTab(new BaseSubscribe<Response<CategoryMediaUserBean>>() {
            @Override
            public void onSuccess(Response<CategoryMediaUserBean> result) {
                if (!result.isSuccess()) {
                    return;
                }
                // The raw entries are converted to CategoryMediaUserBean objects by
                // map2BeanForList before use.
                ArrayList<CategoryMediaUserBean> dataList = (ArrayList<CategoryMediaUserBean>) result.getData().get("dataList");
                if (dataList != null && dataList.size() > 0) {
                    List<CategoryMediaUserBean> list = BeanUtil.getInstance().map2BeanForList(dataList, CategoryMediaUserBean.class);

                    CategoryMediaUserBean categoryMediaUserBean = new CategoryMediaUserBean();
                    categoryMediaUserBean.setId(0);
                    categoryMediaUserBean.setName("全部");
                    list.add(0, categoryMediaUserBean);

                    CategoryMediaUserBean category = new CategoryMediaUserBean();
                    category.setId(-1);
                    category.setName("推荐");
                    // Both local entries are inserted at index 0, so "推荐" ends up first, for
                    // example server [A, B] becomes [推荐(-1), 全部(0), A, B].
                    list.add(0, category);

                    leftAdapter.setData(list);
                    leftAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initData() {
        // Paired with hideLoading in onCompleted, which onError also calls.
        mView.showLoading();
        mInteractor.getMediaUserList(currentId, currentPage, 20, new BaseSubscribe<Response<Media>>() {

            @Override
            public void onCompleted() {
                mView.hideLoading();
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // In RxJava a stream that ends in onError does not also reach onCompleted, so it
                // is called here to clear the indicators.
                onCompleted();
                // A failed page is asked for again on the next load-more.
                if (currentPage > 1) currentPage--;
            }

            @Override
            public void onSuccess(Response<Media> result) {
                if (!result.isSuccess()) {
                    // Same step-back as onError, for example load-more raised page 2 to 3 and the
                    // server failed, so the page returns to 2 and the next load-more asks for 3
                    // again.
                    if (currentPage > 1) currentPage--;
                    return;
                }
                ArrayList<Media> datalist = (ArrayList<Media>) result.getData().get("dataList");
                if (datalist != null && datalist.size() > 0) {
                    List<Media> dataList = BeanUtil.getInstance().map2BeanForList(datalist, Media.class);
                    rightListAdapter.setData(dataList);
                } else {
                    // A missing or empty page marks the end; from then on onLoadMore neither
                    // changes the page nor fetches, until a category switch clears the flag.
                    noMore = true;
                    mRecyclerView.setNoMore(true);
                }
                rightListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Drops the current rows and fetches page 1 again for the same category.
        rightListAdapter.clear();
        currentPage = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Once noMore is set, no fetch starts and currentPage stays put; the footer is then set to
        // match the flag on every call.
        if (!noMore) {
            currentPage++;
            initData();
        }
        mRecyclerView.setNoMore(noMore);
    }

    @Override
    protected String[] getObserverEventType() {
        // This is the only event type registered, and the same string is checked again in
        // onChange.
        return new String[]{"com.zenmelia.zenmelia.follow"};
    }

    @Override
    protected void onChange(String dataString) {
        LogUtils.d(TAG, "onChange:" + dataString);
        try {
            // Expects "type", "id" and "follow" keys; bad JSON or a missing key throws
            // JSONException, and that event is dropped silently.
            JSONObject jsonObject = new JSONObject(dataString);
            String type = jsonObject.getString("type");
            int userid = jsonObject.getInt("id");
            int follow = jsonObject.getInt("follow");
            RecyclerView.ItemAnimator animator=mRecyclerView.getItemAnimator();
            // The item animator is detached for the full-list notify, so rows update without the
            // change animation, and it is put back afterwards whether or not the type matched.
            mRecyclerView.setItemAnimator(null);
            if ("com.zenmelia.zenmelia.follow".equals(type)) {
                rightListAdapter.updateFollow(userid, follow);
                rightListAdapter.notifyDataSetChanged();
            }
            mRecyclerView.setItemAnimator(animator);
        } catch (JSONException e) {
        }
    }
}
