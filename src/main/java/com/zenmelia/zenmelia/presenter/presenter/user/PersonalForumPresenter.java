/*
 * Shows a user's profile header and a paged list of that user's forum posts in an XRecyclerView.
 * Call initUI first: it stores the uid, sets up the list, requests page 1, and then requests the
 * profile. Both requests go through UserInteractor, and their callbacks fill the view. The first
 * load, refresh and load-more all reuse initData and share the isFirst, isRefresh and mNextPage
 * state. The loaded icon URL is kept so callers can read it later.
 */
package com.zenmelia.zenmelia.presenter.presenter.user;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.adapter.user.PersonalForumAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.user.IPersonalForumPresenter;
import com.zenmelia.zenmelia.presenter.iview.user.IPersonalForumView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 我的-帖子
 */

public class PersonalForumPresenter implements IPersonalForumPresenter,XRecyclerView.LoadingListener{
    private static final String TAG = "PersonalMediaPresenter";
    private IPersonalForumView mView;
    private UserInteractor mInteractor;
    /**
     * Stays true until the first successful list response, which attaches the adapter; every later
     * response only notifies it.
     */
    private boolean isFirst = true;
    /**
     * Set by onRefresh or onLoadMore before they call initData; it is passed to the adapter and
     * makes a refresh scroll back to the top.
     */
    private boolean isRefresh = false;
    private List<Forum> mData;
    private PersonalForumAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    /**
     * Page 1 is loaded during setup, so the first load-more asks for page 2.
     */
    private int mNextPage = 2;

    private String mUid;
    private String mIcon;

    public PersonalForumPresenter(IPersonalForumView view,UserInteractor interactor){
        mView =  view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(String uid) {
        // The uid must be stored before initView, because initView calls initData(1), which sends
        // mUid to the interactor.
        mUid = uid;
        initView();
        initUserInfo();
    }


    @Override
    public String getIconUrl() {
        // Null until the profile request succeeds.
        return mIcon;
    }



    private void initView() {
        mAdapter = new PersonalForumAdapter(mView,mView.getActivity());
        mRecyclerView = mView.getRecyclerView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        //下拉控件
        mRecyclerView.setRefreshProgressStyle(25);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        // Pull-to-refresh is turned off here, while reaching the end of the list triggers
        // onLoadMore through the listener set below.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);

        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFootViewText("正在加载...", "到底了");
        mRecyclerView.getFootView().setMinimumHeight(100);

        // The adapter is not attached here; the first successful response attaches it.
        initData(1);
    }

    private void initUserInfo() {
        mInteractor.getInfo(mUid, new BaseSubscribe<Response<User>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<User> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // On a failed result, the code and message go to BaseConfig.retCodeVerify and no
                // header view is updated.
                if(!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }
                Map<String, Object> map = result.getData();
                // The user fields sit under the "info" key of the response data; that inner map is
                // converted to a User bean.
                map = (Map<String, Object>) map.get("info");
                User user = BeanUtil.getInstance().map2Bean(map,User.class);
                LogUtils.d(TAG,"User:"+user.toString());
                mIcon = user.getIcon();
                ImageUtil.setImageUrlForIcon(mIcon,mView.getIcon(),false);
                String name = user.getUsername();
                mView.getName().getPaint().setFakeBoldText(true);
                mView.getName().setText(name);
                int point = user.getPoint();
                TextPaint pp = mView.getPointNum().getPaint();
                pp.setFakeBoldText(true);
                mView.getPointNum().setText(""+ StringUtil.formatNum(point));
                String groupTitle = user.getGrouptitle();
                TextPaint gp = mView.getGroupTitle().getPaint();
                gp.setFakeBoldText(true);
                mView.getGroupTitle().setText(groupTitle);
                initBadge(user);
                int favoriteNum = user.getBlockNum();
                TextPaint forump = mView.getFavoriteNum().getPaint();
                forump.setFakeBoldText(true);
                mView.getFavoriteNum().setText(StringUtil.formatNum(favoriteNum));
                mView.getFollowNum().getPaint().setFakeBoldText(true);
                // The follow count is not read from the user; it always shows the formatted value
                // of 0.
                mView.getFollowNum().setText(StringUtil.formatNum(0));
                int forumNum = user.getForumNum();
                TextPaint forumNumP = mView.getForumNum().getPaint();
                forumNumP.setFakeBoldText(true);
                // The post count is wrapped in parentheses, for example 12 is shown as "(12)"
                // after formatNum.
                mView.getForumNum().setText("("+StringUtil.formatNum(forumNum)+")");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void initData(int page) {
        mView.showLoading();
        mInteractor.getForumList(mUid, page, new BaseSubscribe<Response<Forum>>() {
            @Override
            public void onSuccess(Response<Forum> result) {
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if(!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }
                // The counter advances only when this response is for the page it points at. After
                // setup it is 2, and a successful load-more of page 2 makes it 3. A refresh
                // requests page 1, which does not match, so only onRefresh resets the counter.
                if (page == mNextPage) {
                    mNextPage++;
                }
                Map<String, Object> map = result.getData();
                // The posts are read from the "dataList" entry as a list of maps and converted to
                // Forum beans.
                List <Map<String, Object>> mList = (List<Map<String, Object>>) map.get("dataList");
                if (mList != null && mList.size() != 0) {
                    //解析数据
                    mData =  BeanUtil.getInstance().map2BeanForList(mList,Forum.class);
                    mAdapter.setData(mData,isRefresh);
                    // The first non-empty response attaches the adapter and makes the list
                    // visible; later ones call notifyDataSetChanged.
                    if (isFirst) {
                        mRecyclerView.setAdapter(mAdapter);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (isRefresh) {
                        mRecyclerView.scrollToPosition(0);
                    }
                } else {
                    // A missing or empty page still goes to the adapter. On the first load it
                    // installs the empty view; after that, setNoMore switches the footer to its
                    // end text.
                    mAdapter.setData(Collections.EMPTY_LIST,isRefresh);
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
                // This runs after every successful list response, so the item click listener is
                // set again each time.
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
        mAdapter.setOnItemClickListener((view, tid, type) -> {
            // Clicks that ButtonUtils counts as a fast double click are dropped.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            // 跳转到帖子详情
            mView.toForumInfoActivity(tid);
        });
    }

    private void initBadge(User item) {
        List<String> badges = item.getMedalImages();
        // The null check runs first, so a missing medal list counts as zero and hides the badge
        // button.
        int size = badges == null ? 0 : badges.size();
        if (badges == null || size == 0) {
            mView.getBadgeBtn().setVisibility(View.GONE);
            return;
        }
        // At most five badges are shown; for example, eight medal URLs display only the first
        // five.
        if (size > 5) {
            badges = badges.subList(0, 5);
        }
        mView.getBadgeBtn().setVisibility(View.VISIBLE);
        // Old badge views are cleared so that loading the profile again does not stack duplicates.
        mView.getBadgeLin().removeAllViews();
        for (String s : badges) {
            SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
            drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The view is added before its layout params are read, because the LinearLayout
            // supplies LinearLayout.LayoutParams on add, which makes the cast below valid.
            mView.getBadgeLin().addView(drawee);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
            // Each badge is a 12dp square with a 3dp gap on its right.
            params.width = DensityUtils.dp2px(12);
            params.height = DensityUtils.dp2px(12);
            params.setMargins(0, 0, DensityUtils.dp2px(3), 0);
            drawee.setLayoutParams(params);
            ImageUtil.setImageUrlForIcon(s, drawee, false);
        }
    }

    @Override
    public void onRefresh() {
        // The reload of page 1 starts three seconds after the gesture. mNextPage is reset and
        // refreshComplete is called right after the request is sent, without waiting for its
        // response.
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
            // Clearing isRefresh means the adapter receives the next page as a non-refresh load
            // and the list is not scrolled to the top.
            isRefresh = false;
            initData(mNextPage);
            mRecyclerView.loadMoreComplete();
            // The page counter advances only when the requested page returns successfully, so a
            // failed page is requested again on the next load.
        }, 3000);
    }
}
