/*
 * Drives the home fragment's tab pager and shortcut category area. initUI attaches the pager
 * adapter and page listener, then starts two independent requests. setTab fetches the user's bar
 * list and turns each UserBar into a TabItem. initFragment then has the view create one fragment
 * per tab and gives them to the adapter, and initMagicIndicator fills the tab strip titles.
 * initCategory fetches navigation entries and fills the category widget, or hides its container
 * when none come back. The page-change callbacks track the selected fragment and position and
 * collect scroll offsets.
 */
package com.zenmelia.zenmelia.presenter.presenter.home;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.homecategorybtn.bean.HomeBtn;
import com.zenmelia.zenmelia.model.bean.home.TabItem;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.model.bean.system.UserBar;
import com.zenmelia.zenmelia.model.interactor.home.HomeInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.home.tab.FragmentHomeTabPagerAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.home.IHomeFragmentPresenter;
import com.zenmelia.zenmelia.presenter.iview.home.IHomeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeFragmentPresenter implements IHomeFragmentPresenter, ViewPager.OnPageChangeListener{
    private static final String TAG = "HomeFragmentPresenter";

    private IHomeView mHomeView;
    /**
     * Static, so all instances share it. onPageScrolled appends every offset, and
     * onPageScrollStateChanged empties the list whenever the state becomes anything other than
     * idle.
     */
    private static List<Float> mList = new ArrayList<>();
    /**
     * Cleared and passed to the view's setDefaultFragment for each tab, then given to the adapter.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private Fragment mCurrentFragment;
    /**
     * Static position of the last selected page, written by onPageSelected.
     */
    private static int mCurPageFragment = 0;
    private FragmentHomeTabPagerAdapter mAdapter;
    private List<HomeBtn> mCategorys;
    private List<UserBar> mBarData;
    private List<TabItem> mTabItemList;

    private HomeInteractor mInteractor;

    public HomeFragmentPresenter(IHomeView view,HomeInteractor interactor) {
        mHomeView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(int tabId,int tabModule,int tabType) {
        mHomeView.getTabTl().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The child fragment manager is used because the tab pages are nested inside this
        // fragment. The adapter must exist before setTab's callback calls initFragment.
        mAdapter = new FragmentHomeTabPagerAdapter(mHomeView.getFragment().getChildFragmentManager());
        mHomeView.getViewPager().setAdapter(mAdapter);
        mHomeView.getViewPager().addOnPageChangeListener(this);
        // Keeps up to 12 pages on each side of the current one alive, so tab fragments are not
        // torn down while swiping.
        mHomeView.getViewPager().setOffscreenPageLimit(12);

        setTab();
        initCategory();
    }

    /**
     * 初始化首页显示的快捷入口
     */
    private void initCategory() {
        mInteractor.getCategory(1, 20, new BaseSubscribe<Response<Navigation>>() {
            @Override
            public void onSuccess(Response<Navigation> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // A failed result goes to BaseConfig.retCodeVerify and leaves the category area as
                // it was.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mHomeView.getActivity(), retCode, retMsg);
                    return;
                }
                // The entries sit under "dataList" as raw maps, which BeanUtil converts to
                // Navigation beans.
                List<Navigation> dataList = (List<Navigation>) ((Map) result.getData()).get("dataList");
                if (dataList != null && dataList.size() != 0) {
                    List<Navigation> nav = BeanUtil.getInstance().map2BeanForList(dataList, Navigation.class);
                    LogUtils.d(TAG,"nav:"+nav.toString());
                    mHomeView.getCategoryRel().setVisibility(View.VISIBLE);
                    mCategorys = new ArrayList<>();
                    // Each entry becomes a HomeBtn carrying its name, its img as the icon, and its
                    // id, param and type.
                    for (Navigation navInfo : nav) {
                        HomeBtn hb = new HomeBtn();
                        hb.setName(navInfo.getName());
                        hb.setIcon(navInfo.getImg());
                        hb.setId(navInfo.getId());
                        hb.setParam(navInfo.getParam());
                        hb.setType(navInfo.getType());
                        mCategorys.add(hb);
                    }
                    mHomeView.getCategory().init(mHomeView.getActivity(), mCategorys);
                    mHomeView.getCategory().setIndicatorColorSelected(ContextCompat.getColor(BaseApplication.getContext(), R.color.colorAccent));
                    mHomeView.getCategory().setIndicatorColorUnSelect(ContextCompat.getColor(BaseApplication.getContext(), R.color.home_indicator_unselect));
                    // A click forwards the entry's type and param to the view's navToActivity.
                    mHomeView.getCategory().setOnItemClickListener((view, type, param) -> {
                        LogUtils.d(TAG, "param:" + param);
                        mHomeView.navToActivity(mHomeView.getActivity(), type, param);
                    });
                }else {
                    // A missing or empty list hides the whole category container.
                    mHomeView.getCategoryRel().setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 初始化Indicator
     * @param tabItems
     */
    private void initMagicIndicator(List<TabItem> tabItems) {
        // With no tab items the title array is null and the tab strip is left untouched.
        String[] titles = getTitleArray(tabItems);
        if (titles != null){
            mHomeView.getTabTl().setViewPager(mHomeView.getViewPager(), titles);
            // The second tab is selected when the bar is first shown, or the first tab when there
            // is only one.
            mHomeView.getTabTl().setCurrentTab(titles.length > 1 ? 1 : 0);
            // Redraws the strip after its titles and selection are set.
            mHomeView.getTabTl().notifyDataSetChanged();
        }
    }
    /**
     * Returns one name per TabItem, in list order; for example, three items give three titles.
     * Returns null for a null or empty list.
     */
    private String[] getTitleArray(List<TabItem> tabItems){
        if (tabItems != null && tabItems.size() > 0){
            String[] title = new String[tabItems.size()];
            int i = 0;
            for (TabItem t:tabItems){
                title[i] = t.getName();
                i++;
            }
            return title;
        }
        return null;
    }
    /**
     * 装载数据设置tab栏的内容
     */
    public void setTab() {
        mInteractor.getBarList(new BaseSubscribe<Response<UserBar>>() {
            @Override
            public void onSuccess(Response<UserBar> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // On failure, or when "userBarList" is missing or empty, no fragments or titles
                // are built.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mHomeView.getActivity(), retCode, retMsg);
                    return;
                }
                List<UserBar> dataList = (List<UserBar>) ((Map) result.getData()).get("userBarList");
                if (dataList != null && dataList.size() != 0) {
                    mBarData = BeanUtil.getInstance().map2BeanForList(dataList, UserBar.class);
                    mTabItemList = new ArrayList<>();
                    for (UserBar bInfo : mBarData) {
                        TabItem tabItem = new TabItem();
                        tabItem.setId(bInfo.getId());
                        tabItem.setName(bInfo.getName());
                        tabItem.setModule(bInfo.getModule());
                        tabItem.setType(bInfo.getType());
                        mTabItemList.add(tabItem);
                    }
                    // Fragments are given to the adapter before the tab strip is bound to the
                    // pager, so its pages exist when the titles are applied.
                    initFragment();
                    initMagicIndicator(mTabItemList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void initFragment(){
        // Clearing first keeps repeated calls from adding a second set of fragments.
        mFragmentList.clear();
        int count = mTabItemList.size();
        for (int i = 0; i < count; i++) {
            // 每一个Tab创建一个Fragment
            int id = mTabItemList.get(i).getId();
            String name = mTabItemList.get(i).getName();
            int module = mTabItemList.get(i).getModule();
            int type = mTabItemList.get(i).getType();
            Fragment fragment = mHomeView.setDefaultFragment(mFragmentList,id,name,module,type,i);
            // The first tab's fragment is stored as current until onPageSelected replaces it.
            if (i == 0){
                mCurrentFragment = fragment;
            }
        }
        //添加完所用Fragment
        mAdapter.setFragments(mFragmentList);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Fires on dragging and settling, so each new swipe starts with an empty offset list.
        if (state != ViewPager.SCROLL_STATE_IDLE) {
            mList.clear();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mList.add(positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // The adapter's fragment at the new position becomes current, and the position is stored
        // in the static field.
        mCurrentFragment = mAdapter.getItem(position);
        mCurPageFragment = position;
    }
}
