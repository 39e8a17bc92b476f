/*
 * Hosts the home screen: an app bar, a sliding tab strip over a ViewPager, a category button and a
 * search button. The view is inflated once and reused, while initUI runs on every onCreateView.
 * initUI injects the presenter, binds the views, configures the app bar and asks the presenter to
 * build the tabs. The presenter gets the widgets back through the getters and creates one child
 * fragment per tab through setDefaultFragment. A result for TAB_REQUEST makes the presenter
 * rebuild the tabs.
 */
package com.zenmelia.zenmelia.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.search.SearchPageActivity;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.homecategorybtn.HomeCategoryBtn;
import com.zenmelia.zenmelia.fragment.base.BaseFragment;
import com.zenmelia.zenmelia.fragment.home.f1.FragmentHomeDefault;
import com.zenmelia.zenmelia.fragment.home.rec.FragmentHomeRec;
import com.zenmelia.zenmelia.pcomponent.home.DaggerFragmentHomePresenterComponent;
import com.zenmelia.zenmelia.pmodule.home.FragmentHomePresenterModule;
import com.zenmelia.zenmelia.presenter.iview.home.IHomeView;
import com.zenmelia.zenmelia.presenter.presenter.home.HomeFragmentPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FragmentHome extends BaseFragment implements IHomeView {
    public static final String TAG = "FragmentHome";
    /**
     * Request code checked in onActivityResult, where it triggers the presenter's setTab.
     */
    public static final int TAB_REQUEST = 1;
    @Bind(R.id.fragment_home_search_lin)
    LinearLayout mSearchLin;
    @Bind(R.id.fragment_home_appbar)
    AppBarLayout mAppbar;
    @Bind(R.id.fragment_home_tablayout)
    SlidingTabLayout mTabTl;
    @Bind(R.id.fragment_home_vp_content)
    ViewPager mContentVp;
    @Bind(R.id.fragment_home_category)
    HomeCategoryBtn mCategory;
    @Bind(R.id.fragment_home_search_btn)
    RelativeLayout mSearchBtn;
    @Bind(R.id.category_rl)
    RelativeLayout mCategoryRel;
    @Inject
    HomeFragmentPresenter mPresenter;
    /**
     * Looked up from the host activity's layout rather than this fragment's, and set only on the
     * first inflation.
     */
    BottomNavigationBar mBottomNavigationBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the view and caches it in mMainView, and later calls return the
        // same view. initUI still runs each time, so injection, binding and click setup repeat.
        if (mMainView == null) {
            LogUtils.d(TAG, "onCreateView");
            mMainView = inflater.inflate(getLayoutId(), container, false);
            mBottomNavigationBar = (BottomNavigationBar) getActivity().findViewById(R.id.bottom_navigation_bar);
        }
        initUI(mMainView);
        return mMainView;
    }

    public static FragmentHome newInstance(int index) {
        FragmentHome f = new FragmentHome();
        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initUI(View mMainView) {
        setupActivityComponent(BaseApplication.get(getActivity()).getAppComponent());
        ButterKnife.bind(this, mMainView);
        initAppLayout(mAppbar);
        // The presenter builds the tabs after binding, because it reaches the tab layout and pager
        // through the getters.
        mPresenter.initUI(0, 0, 0);
        setOnClick();
    }

    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerFragmentHomePresenterComponent.builder()
                .appComponent(appComponent)
                .fragmentHomePresenterModule(new FragmentHomePresenterModule(this))
                .build().inject(this);
    }

    @Override
    protected void setOnClick() {
        // throttleFirst lets the first tap through and drops taps for the next 500 ms. For
        // example, taps at 0, 200 and 600 ms open the search screen twice, at 0 and at 600 ms.
        RxView.clicks(mSearchBtn)
               .throttleFirst(500L, TimeUnit.MILLISECONDS)
               .subscribe(aVoid -> toSearchActivity());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailedError() {

    }

    @Override
    public Fragment getFragment() {
        // Returns this fragment, for example so it can act as the parent that owns the tab
        // fragments.
        return FragmentHome.this;
    }

    @Override
    public Fragment setDefaultFragment(ArrayList<Fragment> fragments, int tabId, String tabName, int tabModule, int tabType, int pos) {
        Fragment fragment = null;
        Bundle data = new Bundle();
        // tabItemId is stored here as an int.
        data.putInt("tabItemId", tabId);
        data.putString("tabItemName", tabName);
        data.putInt("tabItemModule", tabModule);
        data.putInt("tabItemType", tabType);

        if (pos == 1) {
            fragment = new FragmentHomeRec();
        } else {
            fragment = new FragmentHomeDefault();
        }
        fragment.setArguments(data);
        fragments.add(fragment);
        return fragment;
    }

    @Override
    public SlidingTabLayout getTabTl() {
        return mTabTl;
    }

    @Override
    public ViewPager getViewPager() {
        return mContentVp;
    }

    @Override
    public HomeCategoryBtn getCategory() {
        return mCategory;
    }

    @Override
    public RelativeLayout getCategoryRel() {
        return mCategoryRel;
    }

    @Override
    public AppBarLayout getAppbar() {
        return mAppbar;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so any return with TAB_REQUEST refreshes the tabs. Other
        // request codes only reach the superclass.
        switch (requestCode) {
            case TAB_REQUEST:
                mPresenter.setTab();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void toSearchActivity() {
        Intent intent = new Intent(getActivity(), SearchPageActivity.class);
        startActivity(intent);
    }
}
