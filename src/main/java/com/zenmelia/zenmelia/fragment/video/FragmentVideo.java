/*
 * Video tab screen: it inflates its layout, injects its presenter with Dagger, binds views with
 * ButterKnife, and then hands control to the presenter. The order in initUI matters. Injection has
 * to come before mPresenter.initUI. Binding has to come before initAppLayout and setOnClick,
 * because both use bound fields. The presenter reaches the tab layout, pager and banner through
 * the IVideoView getters. It builds one child fragment per tab through setDefaultFragment. The
 * search button opens SearchPageActivity, with fast repeat taps filtered out.
 */
package com.zenmelia.zenmelia.fragment.video;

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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.search.SearchPageActivity;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.fragment.base.BaseFragment;
import com.zenmelia.zenmelia.fragment.home.f1.FragmentHomeDefault;
import com.zenmelia.zenmelia.fragment.video.f1.FragmentVideoDefault;
import com.zenmelia.zenmelia.pcomponent.video.DaggerFragmentVideoPresenterComponent;
import com.zenmelia.zenmelia.pmodule.video.FragmentVideoPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.video.IVideoView;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoFragmentPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FragmentVideo extends BaseFragment implements IVideoView {
    /**
     * Tag attached to every log line this fragment writes.
     */
    public static final String TAG = "FragmentVideo";
    /**
     * Filled by setupActivityComponent during initUI and null before that call.
     */
    @Inject
    VideoFragmentPresenter mPresenter;

    /**
     * These fields are assigned by ButterKnife.bind in initUI through the generated binder, and
     * are null until then.
     */
    @Bind(R.id.fragment_video_appbar)
    AppBarLayout mAppbar;

    @Bind(R.id.fragment_video_tablayout)
    SlidingTabLayout mTabTl;

    @Bind(R.id.fragment_video_vp_content)
    ViewPager mContentVp;

    @Bind(R.id.fragment_video_search_lin)
    LinearLayout mSearchLin;

    @Bind(R.id.fragment_video_search_btn)
    RelativeLayout mSearchBtn;

    @Bind(R.id.fragment_video_banner)
    ConvenientBanner mBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreateView");
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself; the view is also kept in the inherited mMainView field.
        mMainView = inflater.inflate(getLayoutId(), container, false);
        initUI(mMainView);
        return mMainView;
    }

    /**
     * Stores the given index in the arguments under the key "index".
     */
    public static FragmentVideo newInstance(int index) {
        FragmentVideo fragment = new FragmentVideo();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initUI(View mMainView) {
        // Injection runs first so that mPresenter is non-null when its initUI is called three
        // lines below.
        setupActivityComponent(BaseApplication.get(getActivity()).getAppComponent());
        // Binding must precede initAppLayout and setOnClick, since both dereference mAppbar and
        // mSearchBtn.
        ButterKnife.bind(this, mMainView);
        initAppLayout(mAppbar);
        mPresenter.initUI();
        setOnClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
    }

    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerFragmentVideoPresenterComponent.builder()
                .appComponent(appComponent)
                .fragmentVideoPresenterModule(new FragmentVideoPresenterModule(this))
                .build().inject(this);
    }

    @Override
    protected void setOnClick() {
        // throttleFirst passes a click, then drops further clicks for 500 ms; taps at 0, 200 and
        // 600 ms open the search page twice, at 0 and 600.
        RxView.clicks(mSearchBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            toSearchActivity();
        });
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
        return this;
    }

    @Override
    public Fragment setDefaultFragment(ArrayList<Fragment> fragments, int id, String Name, int Module, int Type) {
        Bundle bundle = new Bundle();
        bundle.putInt("tabItemId", id);
        bundle.putString("tabItemName", Name);
        bundle.putInt("tabItemModule", Module);
        bundle.putInt("tabItemType", Type);
        Fragment fragment;
        if (Type == 1) {
            fragment = new FragmentHomeDefault();
        } else {
            fragment = new FragmentVideoDefault();
        }
        fragment.setArguments(bundle);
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
    public ConvenientBanner getBanner() {
        return mBanner;
    }

    /**
     * Opens the search screen using the hosting activity as context, so the fragment must be
     * attached.
     */
    private void toSearchActivity() {
        Intent intent = new Intent(getActivity(),SearchPageActivity.class);
        startActivity(intent);
    }
}
