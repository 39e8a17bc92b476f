/*
 * Drives a two-tab screen that lists the users the current account follows and the users who
 * follow it. Each tab has its own paged XRecyclerView, adapter and paging state. initUI fetches
 * the views from IMyFollowView, styles both lists, selects a tab and requests page 1 of both lists
 * through UserInteractor; the callbacks bind the results to the adapters and advance the next-page
 * counter. The load-more and refresh callbacks are shared by both lists and route by whichever tab
 * button is selected, so that selected state also marks the active tab. Clicking a user stores its
 * position and opens the profile, and a later follow-change event updates the follow button of
 * that stored row.
 */
package com.zenmelia.zenmelia.presenter.presenter.me.follow;

import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.convert.ConvertUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.follow.MyFollowAdapter;
import com.zenmelia.zenmelia.presenter.adapter.me.follow.holder.MyFollowViewHolder;
import com.zenmelia.zenmelia.presenter.ipresenter.me.follow.IMyFollowPresenter;
import com.zenmelia.zenmelia.presenter.iview.me.follow.IMyFollowView;
import com.zenmelia.zenmelia.presenter.presenter.base.BaseObserverPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFollowPresenter extends BaseObserverPresenter implements IMyFollowPresenter, XRecyclerView.LoadingListener{

    private LinearLayout mFollowBtn;
    private LinearLayout mFansBtn;
    private TextView mTvFollow;
    private TextView mTvFans;
    private CoordinatorLayout mClFollow;
    private CoordinatorLayout mClFans;
    private XRecyclerView mRvFollow;
    private XRecyclerView mRvFans;
    private int mSelectedColor;
    private int mUnselectColor;

    /**
     * Stays true until the first successful follow response, which attaches the adapter and shows
     * the list; later responses only notify the adapter. isRefreshFollow is passed to setData and
     * decides whether the list scrolls to the top; onRefresh sets it and onLoadMore clears it.
     */
    private boolean isFirstFollow = true;
    private boolean isRefreshFollow = false;
    /**
     * Next page to request on load more. It starts at 2 because initUI already loads page 1, and
     * it only advances when a response for exactly this page succeeds.
     */
    private int mNextPageFollow = 2;
    private List<User> mFollowData;
    private MyFollowAdapter mFollowAdapter;

    /**
     * Counterpart of the follow-tab state above, used only by the fans list and initFansData.
     */
    private boolean isFirstFans = true;
    private boolean isRefreshFans = false;
    private int mNextPageFans = 2;
    private List<User> mFansData;
    private MyFollowAdapter mFansAdapter;

    private IMyFollowView mView;
    private UserInteractor mInteractor;

    private static final String TAG = "MyFollowPresenter";

    /**
     * Adapter position of the last clicked row in either list; onChange uses it to find the row to
     * update in whichever tab is selected when the event arrives.
     */
    private int mPosition;

    public MyFollowPresenter(IMyFollowView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(int index) {
        // initView must run first, because tabSelected and the load callbacks use the views and
        // colors it fetches. Both adapters must also exist before setOnClick and before any
        // response arrives. Both lists are loaded here, so switching tabs needs no request.
        initView();
        mFollowAdapter = new MyFollowAdapter(mView, mInteractor);
        mFansAdapter = new MyFollowAdapter(mView, mInteractor);
        tabSelected(index);
        initFollowData(1);
        initFansData(1);
        setOnClick();
    }

    private void initView() {
        mFollowBtn = mView.getFollowBtn();
        mFansBtn = mView.getFansBtn();
        mTvFollow = mView.getTvFollow();
        mTvFans = mView.getTvFans();
        mClFollow = mView.getClFollow();
        mClFans = mView.getClFans();
        mRvFollow = mView.getRvFollow();
        mRvFans = mView.getRvFans();
        initRv();
        mSelectedColor = ContextCompat.getColor(BaseApplication.getContext(), R.color.me_my_follow_selected_tv_color);
        mUnselectColor = ContextCompat.getColor(BaseApplication.getContext(), R.color.me_my_follow_unselect_tv_color);
    }

    @Override
    public void tabSelected(int index) {
        // Index 0 shows the follow tab and 1 shows the fans tab. Any other index leaves both tabs
        // hidden and unselected after tabClear, and then onRefresh, onLoadMore and onChange do
        // nothing because neither button is selected.
        tabClear();
        if (index == 0){
            mTvFollow.setTextColor(mSelectedColor);
            mFollowBtn.setSelected(true);
            mClFollow.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            mTvFans.setTextColor(mSelectedColor);
            mFansBtn.setSelected(true);
            mClFans.setVisibility(View.VISIBLE);
        }
    }

    private void tabClear(){
        mTvFollow.setTextColor(mUnselectColor);
        mTvFans.setTextColor(mUnselectColor);
        mFollowBtn.setSelected(false);
        mFansBtn.setSelected(false);
        mClFollow.setVisibility(View.GONE);
        mClFans.setVisibility(View.GONE);
    }

    private void initRv(){
        // Both lists start hidden and are made visible only by the first successful response, so a
        // failed first load leaves the list hidden.
        mRvFollow.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvFollow.setLayoutManager(layoutManager);
        mRvFollow.setRefreshProgressStyle(25);
        mRvFollow.setLoadingMoreProgressStyle(25);
        mRvFollow.setPullRefreshEnabled(false);
        mRvFollow.setLoadingMoreEnabled(true);
        mRvFollow.setLoadingListener(this);
        mRvFollow.setHasFixedSize(true);
        mRvFollow.setLimitNumberToCallLoadMore(7);
        // The footer shows a loading text while a page is pending and an end text once
        // setNoMore(true) is called.
        mRvFollow.setFootViewText("正在加载...", "到底了");
        mRvFollow.getFootView().setMinimumHeight(100);
        mRvFollow.getFootView().setPadding(0,0,0,50);

        mRvFans.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvFans.setLayoutManager(manager);
        mRvFans.setRefreshProgressStyle(25);
        mRvFans.setLoadingMoreProgressStyle(25);
        mRvFans.setPullRefreshEnabled(false);
        mRvFans.setLoadingMoreEnabled(true);
        mRvFans.setLoadingListener(this);
        mRvFans.setHasFixedSize(true);
        mRvFans.setLimitNumberToCallLoadMore(7);
        mRvFans.setFootViewText("正在加载...", "到底了");
        mRvFans.getFootView().setMinimumHeight(100);
        mRvFans.getFootView().setPadding(0,0,0,50);
    }

    private void initFollowData(int page){
        mView.showFollowLoading();
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        int type = p.getSettingType();
        // Setting type 2 takes the id from getSettingId; any other type takes it from
        // getSettingUId. A missing value becomes an empty string through the convert default.
        String id = type == 2 ?
                ConvertUtil.convert2String(p.getSettingId(), "") :
                ConvertUtil.convert2String(p.getSettingUId(), "");
        mInteractor.getFollowByUser(id, type, 0, page, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                mView.hideFollowLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // On a failure code the response goes to BaseConfig.retCodeVerify and nothing else
                // changes. The page counter stays put, and isFirstFollow stays true, so the next
                // success still attaches the adapter.
                if(!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }
                // Example: the initial page 1 with mNextPageFollow at 2 leaves the counter at 2; a
                // load more then requests page 2, and its success makes the counter 3.
                if(page == mNextPageFollow){
                    mNextPageFollow ++;
                }
                // The payload is read as a map whose "dataList" entry is a list of maps, each
                // converted to a User below.
                List<Map<String, Object>> dataList = (List<Map<String, Object>>) ((Map) result.getData()).get("dataList");
                // An empty page on the first load shows the empty-text view. On later loads an
                // empty page marks the end, so the footer switches to its no-more state.
                if(dataList == null || dataList.size() == 0){
                    mFollowAdapter.setData(Collections.<User>emptyList(), isRefreshFollow);
                    if(isFirstFollow){
                        mRvFollow.setEmptyView(mView.getTvFollowEmpty());
                        mRvFollow.setAdapter(mFollowAdapter);
                        mRvFollow.setVisibility(View.VISIBLE);
                    } else{
                        mFollowAdapter.notifyDataSetChanged();
                        mRvFollow.setNoMore(true);
                    }
                }else{
                    mFollowData = BeanUtil.getInstance().map2BeanForList(dataList, User.class);
                    LogUtils.d(TAG, "followList:" + String.valueOf(mFollowData));
                    mFollowAdapter.setData(mFollowData, isRefreshFollow);
                    if(isFirstFollow){
                        mRvFollow.setAdapter(mFollowAdapter);
                        mRvFollow.setVisibility(View.VISIBLE);
                    } else{
                        mFollowAdapter.notifyDataSetChanged();
                    }
                    // After a refresh the list jumps back to the top so that the fresh page 1 is
                    // in view.
                    if(isRefreshFollow){
                        mRvFollow.scrollToPosition(0);
                    }
                }
                isFirstFollow = false;
                // Item click listeners are registered again after each success; initUI also calls
                // setOnClick directly.
                setOnClick();
            }

            @Override
            public void onError(Throwable e) {
                // An error only hides the loading indicator and defers to BaseSubscribe's
                // handling; the paging state and first-load flag are left untouched.
                mView.hideFollowLoading();
                super.onError(e);
            }
        });

    }

    /**
     * Follows the same flow as initFollowData but for the fans list. The request takes only the
     * page number, with no id or type read from preferences.
     */
    private void initFansData(int page){
        mView.showFansLoading();
        mInteractor.getMyFans(page, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                mView.hideFansLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if(!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }
                if(page == mNextPageFans){
                    mNextPageFans ++;
                }
                List<Map<String, Object>> dataList = (List<Map<String, Object>>) ((Map) result.getData()).get("dataList");
                if(dataList == null || dataList.size() == 0){
                    mFansAdapter.setData(Collections.<User>emptyList(), isRefreshFans);
                    if(isFirstFans){
                        mRvFans.setEmptyView(mView.getTvFansEmpty());
                        mRvFans.setAdapter(mFansAdapter);
                        mRvFans.setVisibility(View.VISIBLE);
                    }else{
                        mFansAdapter.notifyDataSetChanged();
                        mRvFans.setNoMore(true);
                    }
                }else{
                    mFansData = BeanUtil.getInstance().map2BeanForList(dataList, User.class);
                    LogUtils.d(TAG, "fansList:" + String.valueOf(mFansData));
                    mFansAdapter.setData(mFansData, isRefreshFans);
                    if(isFirstFans){
                        mRvFans.setAdapter(mFansAdapter);
                        mRvFans.setVisibility(View.VISIBLE);
                    } else{
                        mFansAdapter.notifyDataSetChanged();
                    }
                    if(isRefreshFans){
                        mRvFans.scrollToPosition(0);
                    }
                }
                isFirstFans = false;
                setOnClick();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideFansLoading();
                super.onError(e);
            }
        });
    }

    private void setOnClick(){
        mFollowAdapter.setOnItemClickListener((v, id, type, pos) -> {
            LogUtils.d(TAG, "follow-->id:" + id + "\ntype:" + type);
            // Repeated fast taps are dropped. Otherwise the row position is stored before the
            // profile opens, so a later follow event can find this row.
            if(ButtonUtils.isFastDoubleClick()) return;
            mPosition = pos;
            mView.toPersonalActivity(id, type);
        });

        mFansAdapter.setOnItemClickListener((v, id, type, pos) ->{
            LogUtils.d(TAG, "fans-->id:" + id + "\ntype:" + type);
            if(ButtonUtils.isFastDoubleClick()) return;
            mPosition = pos;
            mView.toPersonalActivity(id, type);
        });
    }


    @Override
    public void onRefresh() {
        // The work runs 3 seconds later through a Handler on the current thread's looper. The
        // selected tab is read when the task runs, not when the refresh started.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if(mFollowBtn.isSelected()){
                isRefreshFollow = true;
                // The request is asynchronous, so the counter is reset to 2 before the response
                // arrives; that page-1 response then does not match the counter and leaves it at
                // 2. refreshComplete is called immediately, not when the data arrives.
                initFollowData(1);
                mNextPageFollow = 2;
                mRvFollow.refreshComplete();
            } else if (mFansBtn.isSelected()) {
                isRefreshFans = true;
                initFansData(1);
                mNextPageFans = 2;
                mRvFans.refreshComplete();
            }
        }, 3000);
    }

    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        // The page number is read when the delayed task runs and incremented only when that page
        // loads successfully, so a failed load is retried on the next load more.
        handler.postDelayed(()-> {
            if (mFollowBtn.isSelected()){
                isRefreshFollow = false;
                initFollowData(mNextPageFollow);
                // loadMoreComplete is also called as soon as the request is sent, before its
                // response.
                mRvFollow.loadMoreComplete();
            } else if(mFansBtn.isSelected()){
                isRefreshFans = false;
                initFansData(mNextPageFans);
                mRvFans.loadMoreComplete();
            }
        },3000);
    }

    @Override
    protected void onChange(String eventType) {
        LogUtils.d(TAG, "onChange:" + eventType);
        // These defaults stay empty when JSON parsing fails, so the type check below fails and the
        // event is ignored.
        String isFollow = "";
        String type = "";
        JSONObject json;
        try {
            json = new JSONObject(eventType);
            isFollow = json.getString("follow");
            type = json.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only follow-type events are applied. The holder comes from the selected tab's adapter
        // map, keyed by the last clicked position, and a position with no stored holder is
        // skipped.
        if("com.zenmelia.zenmelia.follow".equals(type)){
            MyFollowViewHolder holder = null;
            if(mFollowBtn.isSelected()){
                holder = mFollowAdapter.getViewHolderMap().get(mPosition);
            }else if(mFansBtn.isSelected()){
                holder = mFansAdapter.getViewHolderMap().get(mPosition);
            }
            if(holder == null) return;
            // "0" marks the user as unfollowed; any other value, including an empty one, marks
            // them as followed.
            if("0".equals(isFollow)){
                holder.followBtnState(false);
            }else {
                holder.followBtnState(true);
            }
        }


    }

    @Override
    protected String[] getObserverEventType() {
        return new String[]{"com.zenmelia.zenmelia.follow"};
    }

}
