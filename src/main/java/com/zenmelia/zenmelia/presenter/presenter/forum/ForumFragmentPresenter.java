/*
 * Presenter for the forum screen. Four plate buttons (favorites, hot, excellent, deal) decide what
 * fills a ViewPager of fragments, and alongside it run a banner carousel and a horizontal
 * recommended-user list, both loaded through the interactor. initUI must run first: it creates the
 * pager adapter, loads the button drawables, asks the view to check a starting button, and starts
 * both remote loads. Every plate path ends in initFragment, which rebuilds the fragment list,
 * hands it to the adapter and broadcasts mTabItemType. initMagicIndicator then binds the titles to
 * the tab strip. mTabItemType is shared state: 1 means favorites and 2 to 4 mean the single-tab
 * plates.
 */
package com.zenmelia.zenmelia.presenter.presenter.forum;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.banner.ImageRadiusHolderView;
import com.zenmelia.zenmelia.model.bean.forum.Block;
import com.zenmelia.zenmelia.model.bean.home.TabItem;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.forum.rec.ForumRecUserAdapter;
import com.zenmelia.zenmelia.presenter.adapter.home.tab.FragmentHomeTabPagerAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.forum.IForumFragmentPresenter;
import com.zenmelia.zenmelia.presenter.iview.forum.IForumView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 社区主Fragment Presenter
 */

public class ForumFragmentPresenter implements IForumFragmentPresenter
        , ViewPager.OnPageChangeListener
        , OnItemClickListener {

    private static final String TAG = "ForumFragmentPresenter";

    // 视图层
    private IForumView mView;
    // 模型层
    private ForumInteractor mInteractor;

    // 各个版块按钮
    private RadioButton mHotBtn, mExcellentBtn, mDealBtn, mFavoriteBtn;
    // 版块按钮背景
    private Drawable mFirstSelected, mFirstUnselect, mNormalSelected, mNormalUnselect;
    // 版块列表
    private List<Block> mBlockData;
    // 版块Fragment
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    // 主页版块列表adapter
    private FragmentHomeTabPagerAdapter mAdapter;
    // 当前Fragment
    private Fragment mCurrentFragment;
    // 论坛版块数据
    private List<TabItem> mTabItemList;
    // 论坛版块类型
    private int mTabItemType;
    // 推荐用户adapter
    private ForumRecUserAdapter mFRecAdapter;
    // 推荐用户列表
    private RecyclerView mRecyclerView;
    // 轮播图数据
    private List<String> resource;
    // 跳转url
    private List<String> bannerUrl;
    // 跳转type
    private List<Integer> typeList;
    // 跳转bean id
    private List<Integer> bannerId;
    // 页面滑动偏移记录
    private static List<Float> mList = new ArrayList<>();

    /**
     * Only stores the collaborators; nothing touches the view until initUI is called.
     */
    public ForumFragmentPresenter(IForumView view, ForumInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
    }

    /**
     * mAdapter is created before initPlate runs. This matters because any plate handler ends in
     * initFragment, which passes the rebuilt fragment list to mAdapter.
     */
    @Override
    public void initUI() {
        mView.getTabTl().setOverScrollMode(View.OVER_SCROLL_NEVER);

        mAdapter = new FragmentHomeTabPagerAdapter(mView.getFragment().getChildFragmentManager());
        mView.getViewPager().setAdapter(mAdapter);
        // Registering this presenter keeps mCurrentFragment and the scroll-offset record in step
        // with the pager.
        mView.getViewPager().addOnPageChangeListener(this);

        initPlate();
        initRec();
        CycleViewInit();

    }

    /**
     * Favorites need a valid token. Without one, the view re-checks the plate held in
     * mTabItemType. If that plate is favorites itself (1), as it is when favorites was the
     * starting plate, it falls back to hot (2). Example: a user on excellent (3) who taps
     * favorites while logged out has button 3 checked again.
     */
    @Override
    public void favoriteOnClick() {
        LogUtils.d(TAG, "favoriteOnClick");
        PreferenceUtils.getInstance(BaseApplication.getContext());
        if (mView.tokenVerify()) {
            // The favorites button uses the "first" drawables and the other three use the "normal"
            // ones. The other handlers follow the same split.
            mFavoriteBtn.setBackground(mFirstSelected);
            mHotBtn.setBackground(mNormalUnselect);
            mExcellentBtn.setBackground(mNormalUnselect);
            mDealBtn.setBackground(mNormalUnselect);
            mHotBtn.getPaint().setFakeBoldText(false);
            mExcellentBtn.getPaint().setFakeBoldText(false);
            mDealBtn.getPaint().setFakeBoldText(false);
            mFavoriteBtn.getPaint().setFakeBoldText(true);
            setTab();
        } else {
            if (mTabItemType == 1) {
                mTabItemType = 2;
            }
            mView.checkByPosition(mTabItemType);
        }
    }

    /**
     * Restyles the buttons so only hot is selected and bold, then shows a single local tab of
     * content type 2 without any request.
     */
    @Override
    public void hotOnClick() {
        LogUtils.d(TAG, "hotOnClick");
        mFavoriteBtn.setBackground(mFirstUnselect);
        mHotBtn.setBackground(mNormalSelected);
        mExcellentBtn.setBackground(mNormalUnselect);
        mDealBtn.setBackground(mNormalUnselect);
        mHotBtn.getPaint().setFakeBoldText(true);
        mExcellentBtn.getPaint().setFakeBoldText(false);
        mDealBtn.getPaint().setFakeBoldText(false);
        mFavoriteBtn.getPaint().setFakeBoldText(false);
        setOtherTab("热帖", 2);

    }

    /**
     * Same pattern as hotOnClick, with excellent selected and content type 3.
     */
    @Override
    public void excellentOnClick() {
        mFavoriteBtn.setBackground(mFirstUnselect);
        mHotBtn.setBackground(mNormalUnselect);
        mExcellentBtn.setBackground(mNormalSelected);
        mDealBtn.setBackground(mNormalUnselect);
        mHotBtn.getPaint().setFakeBoldText(false);
        mExcellentBtn.getPaint().setFakeBoldText(true);
        mDealBtn.getPaint().setFakeBoldText(false);
        mFavoriteBtn.getPaint().setFakeBoldText(false);
        setOtherTab("精华", 3);
    }

    /**
     * Same pattern again, with deal selected and content type 4.
     */
    @Override
    public void dealOnClick() {
        mFavoriteBtn.setBackground(mFirstUnselect);
        mHotBtn.setBackground(mNormalUnselect);
        mExcellentBtn.setBackground(mNormalUnselect);
        mDealBtn.setBackground(mNormalSelected);
        mHotBtn.getPaint().setFakeBoldText(false);
        mExcellentBtn.getPaint().setFakeBoldText(false);
        mDealBtn.getPaint().setFakeBoldText(true);
        mFavoriteBtn.getPaint().setFakeBoldText(false);
        setOtherTab("交易", 4);
    }

    /**
     * 给标签栏绑定ViewPager
     */
    private void initMagicIndicator(final List<TabItem> tabItems) {
        // getTitleArray returns null for a null or empty list, and in that case the tab strip and
        // pager are left untouched.
        String[] titles = getTitleArray(tabItems);
        if (titles != null) {
            mView.getTabTl().setViewPager(mView.getViewPager(), titles);
            // Strip and pager are both reset to page 0 so they agree after the fragments are
            // replaced. This page matches the mCurrentFragment that initFragment chose.
            mView.getTabTl().setCurrentTab(0);
            mView.getViewPager().setCurrentItem(0);
            mView.getTabTl().notifyDataSetChanged();
        }
    }

    /**
     * Titles come out in the same order as the tab items, so title i labels fragment i in the
     * pager.
     */
    private String[] getTitleArray(List<TabItem> tabItems) {
        if (tabItems != null && tabItems.size() > 0) {
            String[] title = new String[tabItems.size()];
            int i = 0;
            for (TabItem t : tabItems) {
                title[i] = t.getName();
                i++;
            }
            return title;
        } else {
            return null;
        }
    }

    /**
     * 获取tab版块
     */
    public void setTab() {
        // The type is set before the request, so the success callback can tell whether favorites
        // is still the chosen plate when the response arrives.
        LogUtils.d(TAG, "setTab");
        // 1为收藏版块
        mTabItemType = 1;
        mInteractor.getFavoriteList(1, new BaseSubscribe<Response<Block>>() {

            @Override
            public void onSuccess(Response<Block> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // A failed response goes to BaseConfig.retCodeVerify with its code and message,
                // and the current tabs stay as they are.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                Map<String, Object> data = result.getData();
                // The list elements are converted into Block beans by map2BeanForList on the next
                // step before any field is read.
                List<Block> dataList = (List<Block>) data.get("dataList");
                LogUtils.d(TAG, "block:" + dataList);
                // An empty or missing favorites list, or a response that arrives after another
                // plate was chosen, leaves the previous fragments and tabs in place.
                if (mTabItemType == 1 && dataList != null && dataList.size() != 0) {
                    mBlockData = BeanUtil.getInstance().map2BeanForList(dataList, Block.class);
                    // 将版块信息转换成tab信息
                    mTabItemList = new ArrayList<>();
                    for (Block bInfo : mBlockData) {
                        TabItem tabItem = new TabItem();
                        tabItem.setFid(bInfo.getFid());
                        tabItem.setName(bInfo.getForumName());
                        // Content type 1 marks every tab as a favorites plate, the same value as
                        // mTabItemType.
                        tabItem.setContentType(1);
                        mTabItemList.add(tabItem);
                    }
                    // Fragments are rebuilt before the indicator is bound, so the strip binds to a
                    // pager whose adapter already holds the new pages.
                    initFragment();
                    initMagicIndicator(mTabItemList);
                    // A response that arrives after another plate was chosen does not reach
                    // this point, so the strip is shown.
                    mView.getTabTl().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 设置精华，热帖，交易页面
     */
    public void setOtherTab(String name, int type) {
        // mTabItemType changes first, for two reasons: the broadcast sent from initFragment
        // carries the new type, and a favorites response still in flight is ignored. The strip is
        // hidden because there is only one tab. Example: setOtherTab("精华", 3) builds one TabItem
        // named 精华 with an empty fid and type 3.
        mTabItemType = type;
        mView.getTabTl().setVisibility(View.GONE);
        mTabItemList = new ArrayList<>();
        TabItem tabItem = new TabItem();
        tabItem.setFid("");
        tabItem.setName(name);
        tabItem.setContentType(type);
        mTabItemList.add(tabItem);
        initFragment();
        initMagicIndicator(mTabItemList);
    }

    /**
     * The list is cleared first so fragments from the previous plate never stay behind. For each
     * item, the view's setDefaultFragment receives mFragmentList together with the item's fid,
     * name and type. The list goes to the adapter only after the loop, so whatever it holds by
     * then is what the pager shows.
     */
    private void initFragment() {
        mFragmentList.clear();
        int count = mTabItemList.size();
        for (int i = 0; i < count; i++) {
            String id = mTabItemList.get(i).getFid();
            String name = mTabItemList.get(i).getName();
            int type = mTabItemList.get(i).getContentType();
            Fragment defaultFragment = mView.setDefaultFragment(mFragmentList, id, name, type);
            // The fragment returned for index 0 becomes current, matching page 0, which
            // initMagicIndicator selects.
            if (i == 0) {
                mCurrentFragment = defaultFragment;
            }
        }
        mAdapter.setFragments(mFragmentList);
        // The broadcast is sent only after the adapter has the new fragments.
        sendBroadcast();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the pager's idle state. Any drag or settle therefore starts a fresh offset
        // record.
        if (state != 0) {
            mList.clear();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Every scroll callback appends its offset. mList is static, so the record is shared by
        // all instances of this presenter.
        mList.add(positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // The current fragment is taken from the adapter at the selected position.
        mCurrentFragment = mAdapter.getItem(position);
        mView.getViewPager().setCurrentItem(position);
    }

    @Override
    public void CycleViewInit() {
        // Builds four parallel lists in response order: index i of resource, bannerUrl, typeList
        // and bannerId all describe banner page i. A failed, missing or empty response returns
        // early and leaves the previous banner and lists in place.
        mInteractor.getCategory(2, 6, new BaseSubscribe<Response<Navigation>>() {

            @Override
            public void onSuccess(Response<Navigation> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                Map<String, Object> data = result.getData();
                List<Navigation> dataList = (List<Navigation>) data.get("dataList");
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                List<Navigation> data1 = BeanUtil.getInstance().map2BeanForList(dataList, Navigation.class);
                LogUtils.d(TAG, "nav:" + data1.toString());
                resource = new ArrayList<>();
                bannerUrl = new ArrayList<>();
                bannerId = new ArrayList<>();
                typeList = new ArrayList<>();
                for (Navigation info : data1) {
                    resource.add(info.getImg());
                    bannerUrl.add(info.getParam());
                    typeList.add(info.getType());
                    bannerId.add(info.getId());
                }
                // The banner is built only after all four lists are filled, because clicks read
                // them by page index.
                mBannerInit(resource);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Pages are drawn by ImageRadiusHolderView from the image list. The banner turns automatically
     * every 8000 ms (8 s), also allows manual swiping, and reports clicks to this presenter.
     */
    private void mBannerInit(List<String> resource) {
        mView.getBanner().setPages(ImageRadiusHolderView::new, resource)
                .setPointViewVisible(true)
                .startTurning(8000)
                .setPageIndicator(new int[]{R.drawable.page, R.drawable.page_now})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this)
                .setManualPageable(true);
    }

    /**
     * Drawables are loaded before the buttons are fetched so any click handler can style them. The
     * starting plate is hot (2) when the saved setting type is 3 or the saved block count is zero
     * or less, and favorites (1) otherwise. Example: a block count of 0 starts on hot.
     */
    public void initPlate() {
        getPlateDrawable();
        mHotBtn = mView.getHotBtn();
        mExcellentBtn = mView.getExcellentBtn();
        mDealBtn = mView.getDealBtn();
        mFavoriteBtn = mView.getFavoriteBtn();
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        if (p.getSettingType() == 3 || p.getSettingBlockNum() <= 0) {
            mView.checkByPosition(2);
        } else {
            mView.checkByPosition(1);
        }
    }

    private void getPlateDrawable() {
        mNormalUnselect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.normal_unselect);
        mFirstSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.first_selected);
        mFirstUnselect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.first_unselect);
        mNormalSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.normal_selected);
    }

    /**
     * The adapter is created here but attached to the RecyclerView only when initRecData receives
     * non-empty data.
     */
    private void initRec() {
        mRecyclerView = mView.getRecyclerView();
        LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mFRecAdapter = new ForumRecUserAdapter();
        initRecData();
    }

    /**
     * On success, the adapter receives the converted list, is attached, and gets a click listener.
     * That listener passes the clicked item's type and name to the view for navigation. A failed
     * or empty response leaves the list unattached.
     */
    private void initRecData() {
        mInteractor.getCategory(3, 10, new BaseSubscribe<Response<Navigation>>() {

            @Override
            public void onSuccess(Response<Navigation> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                Map<String, Object> data = result.getData();
                List<Navigation> dataList = (List<Navigation>) data.get("dataList");
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                List<Navigation> data1 = BeanUtil.getInstance().map2BeanForList(dataList, Navigation.class);
                LogUtils.d(TAG, "nav:" + data1.toString());
                mFRecAdapter.setData(data1, false);
                mRecyclerView.setAdapter(mFRecAdapter);
                mFRecAdapter.setOnItemClickListener((v, type, name) -> {
                    LogUtils.d(TAG, "recParam:" + name + type);
                    mView.navToActivity(mView.getActivity(), type, name);
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The position indexes the parallel lists filled in CycleViewInit. Navigation uses the page's
     * type and its param (bannerUrl); the id is only logged.
     */
    @Override
    public void onItemClick(int position) {
        LogUtils.d(TAG, "onItemClick " + position);
        String url = bannerUrl.get(position);
        int id = bannerId.get(position);
        int type = typeList.get(position);
        LogUtils.d(TAG, "position:" + position + "\n"
            + "url:" + url + "\n"
            + "type:" + type + "\n"
            + "id:" + id);
        mView.navToActivity(mView.getActivity(), type, url);
    }

    /**
     * 广播当前版块类型
     */
    private void sendBroadcast() {
        // LocalBroadcastManager delivers this only within the app's own process. The "tabItemType"
        // extra carries the plate type, 1 to 4.
        Intent broadcast = new Intent("android.intent.action.MEDICAL_BROADCAST");
        broadcast.putExtra("tabItemType", mTabItemType);
        LocalBroadcastManager.getInstance(mView.getActivity()).sendBroadcast(broadcast);
    }
}
