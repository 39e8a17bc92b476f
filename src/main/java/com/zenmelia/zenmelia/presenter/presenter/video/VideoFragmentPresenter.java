/*
 * Drives the video home screen: a tab strip over a ViewPager of per-category fragments, and an
 * auto-turning image banner. initUI attaches the pager adapter and page listener, then starts two
 * independent requests. One builds tab items from the bar list, creates their fragments through
 * the view and binds the tab strip. The other fills four parallel lists from the navigation
 * entries and loads the banner. A banner click uses its position to look up the matching url, id
 * and type and asks the view to navigate. The scroll-offset list and the current page index are
 * static, so they are shared by every instance.
 */
package com.zenmelia.zenmelia.presenter.presenter.video;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.banner.ImageRadiusHolderView;
import com.zenmelia.zenmelia.model.bean.home.TabItem;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.model.bean.system.UserBar;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.home.tab.FragmentHomeTabPagerAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.video.IVideoFragmentPresenter;
import com.zenmelia.zenmelia.presenter.iview.video.IVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoFragmentPresenter implements IVideoFragmentPresenter, ViewPager.OnPageChangeListener, OnItemClickListener {
    private static final String TAG = "VideoFragmentPresenter";
    /**
     * Collects positionOffset values from onPageScrolled; it is emptied whenever the scroll state
     * leaves 0, so it holds only the offsets of the latest scroll.
     */
    private static List<Float> mList = new ArrayList<>();
    private static int mCurPageFragment = 0;
    private IVideoView mView;
    private VideoInteractor mInteractor;

    private Fragment mCurrentFragment;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private FragmentHomeTabPagerAdapter mAdapter;

    private List<TabItem> mTabItemList;
    private List<String> resource;
    private List<String> bannerUrl;
    private List<Integer> bannerId;
    private List<Integer> typeList;
    private List<UserBar> mBarData;

    public VideoFragmentPresenter(IVideoView view, VideoInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
    }

    @Override
    public void initUI() {
        mView.getTabTl().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Uses the fragment's child manager, because the pager's pages are nested fragments.
        mAdapter = new FragmentHomeTabPagerAdapter(mView.getFragment().getChildFragmentManager());
        mView.getViewPager().setAdapter(mAdapter);
        mView.getViewPager().addOnPageChangeListener(this);
        // 设置轮播banner
        CycleViewInit();
        // 设置栏目tab
        setTab();
    }

    private void initMagicIndicator(List<TabItem> mTabItemList) {
        // Returns null for a missing or empty tab list, in which case the tab strip is not bound.
        String[] tabTitles = getTitleArray(mTabItemList);
        if (tabTitles != null) {
            // 1、初始化
            mView.getTabTl().setViewPager(mView.getViewPager(), tabTitles);
            // 设置默认第二个选项卡为当前选项卡
            mView.getTabTl().setCurrentTab(1);
            mView.getViewPager().setCurrentItem(1);
            mView.getTabTl().notifyDataSetChanged();
        }
    }

    private String[] getTitleArray(List<TabItem> mTabItemList) {
        if (mTabItemList != null && mTabItemList.size() > 0) {
            // Titles keep the tab list's order, so title i labels pager page i.
            String[] tabTitles = new String[mTabItemList.size()];
            int index = 0;
            for (TabItem tabItem : mTabItemList) {
                tabTitles[index] = tabItem.getName();
                index++;
            }
            return tabTitles;
        }
        return null;
    }

    private void setTab() {
        // 获取导航栏模块数据
        mInteractor.getBarList(new BaseSubscribe<Response<UserBar>>() {
            @Override
            public void onSuccess(Response<UserBar> response) {
                int retCode = response.getRecode();
                String retMsg = response.getMsg();
                if (!response.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // Expects the payload to be a map whose "dataList" entry is a list of field maps,
                // one per bar.
                List<Map<String, Object>> result =
                        (List<Map<String, Object>>) ((Map) response.getData()).get("dataList");
                // With no bars, neither the fragments nor the tab strip are set up, and the pager
                // stays empty.
                if (result == null || result.size() == 0) {
                    return;
                }
                mBarData = BeanUtil.getInstance().map2BeanForList(result, UserBar.class);
                mTabItemList = new ArrayList<>();
                // Each bar is copied field by field into a TabItem: id, name, module and type.
                for (UserBar bInfo : mBarData) {
                    TabItem tabItem = new TabItem();
                    tabItem.setId(bInfo.getId());
                    tabItem.setName(bInfo.getName());
                    tabItem.setModule(bInfo.getModule());
                    tabItem.setType(bInfo.getType());
                    mTabItemList.add(tabItem);
                }
                // 初始化将默认fragment加载进页面中
                initFragment();
                // 初始化导航栏
                initMagicIndicator(mTabItemList);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    // 根据tabItem初始化fragment并分配至ViewPager中，第一个fragment作为当前fragment
    private void initFragment() {
        // Emptied first, so a second bar response rebuilds the pages rather than adding to them.
        mFragmentList.clear();
        int count = mTabItemList.size();
        for (int i = 0; i < count; i++) {
            int id = mTabItemList.get(i).getId();
            String name = mTabItemList.get(i).getName();
            int module = mTabItemList.get(i).getModule();
            int type = mTabItemList.get(i).getType();
            // The shared list is handed to the view for each tab, and the whole list is given to
            // the adapter after the loop.
            Fragment fragment = mView.setDefaultFragment(mFragmentList, id, name, module, type);
            if (i == 0) {
                // Starts as the first tab's fragment even though index 1 is selected afterwards;
                // onPageSelected brings it up to date.
                mCurrentFragment = fragment;
            }
        }
        mAdapter.setFragments(mFragmentList);
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // 0 is the idle scroll state, so the offset list is emptied at the start of each drag or
        // settle.
        if (state != 0) {
            mList.clear();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        mList.add(positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentFragment = mAdapter.getItem(position);
        // Stored in a static field, so the selected index is shared by every instance of this
        // presenter.
        mCurPageFragment = position;
        mView.getViewPager().setCurrentItem(position);
    }

    // 轮播banner部分
    @Override
    public void CycleViewInit() {
        mInteractor.getCategory(6, 6, new BaseSubscribe<Response<Navigation>>() {
            @Override
            public void onSuccess(Response<Navigation> navResponse) {
                int retCode = navResponse.getRecode();
                String retMsg = navResponse.getMsg();
                if (!navResponse.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                List<Map<String, Object>> result =
                        (List<Map<String, Object>>) ((Map) navResponse.getData()).get("dataList");
                if (result == null || result.size() == 0) {
                    return;
                }
                List<Navigation> nav = BeanUtil.getInstance().map2BeanForList(result, Navigation.class);
                LogUtils.d(TAG, "nav:" + nav.toString());
                // The four lists are rebuilt together and filled in the same order, so index i in
                // each belongs to the same navigation entry.
                resource = new ArrayList<>();
                bannerUrl = new ArrayList<>();
                bannerId = new ArrayList<>();
                typeList = new ArrayList<>();
                for (Navigation info : nav) {
                    resource.add(info.getImg());
                    bannerUrl.add(info.getParam());
                    typeList.add(info.getType());
                    bannerId.add(info.getId());
                }
                // 初始化轮播banner
                mBannerInit(resource);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });

    }

    /**
     * 设置ConvenientBanner图片数据并加载到banner中
     *
     * @param resource image url
     */
    private void mBannerInit(List<String> resource) {
        mView.getBanner()
                .setPages(new CBViewHolderCreator<ImageRadiusHolderView>() {
                    @Override
                    public ImageRadiusHolderView createHolder() {
                        return new ImageRadiusHolderView();
                    }
                }, resource)
                .setPointViewVisible(true)
                .startTurning(8000L)
                .setPageIndicator(new int[]{R.drawable.page, R.drawable.page_now})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this)
                .setManualPageable(true);
    }


    @Override
    public void onItemClick(int pos) {
        // pos indexes the parallel lists, for example pos 2 reads bannerUrl[2], bannerId[2] and
        // typeList[2]; they are filled before the banner is given its pages, so clicks cannot come
        // first.
        String itemUrl = bannerUrl.get(pos);
        int id = bannerId.get(pos);
        int type = typeList.get(pos);
        LogUtils.d(TAG, "position:" + pos + "\nurl:" + itemUrl + "\ntype:" + type + "\nid:" + id);
        // The entry's type and url are passed to the view, which chooses the destination.
        mView.navToActivity(mView.getActivity(), type, itemUrl);
    }
}
