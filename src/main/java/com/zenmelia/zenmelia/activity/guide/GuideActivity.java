/*
 * Hosts the onboarding pager. Dagger injects a GuideActivityPresenter that is built with this
 * activity as its view. onCreate inflates the layout and binds the pager and indicator, and the
 * presenter then works on them through getViewPager, getIndicator and getActivity. The presenter
 * calls back into toMainActivity to leave the guide, which writes the first-start flag before
 * switching screens.
 */
package com.zenmelia.zenmelia.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.widget.circleindicator.CircleIndicator;
import com.zenmelia.zenmelia.pcomponent.guide.DaggerGuidePresenterComponent;
import com.zenmelia.zenmelia.pmodule.guide.GuidePresenterModule;
import com.zenmelia.zenmelia.presenter.iview.guide.IGuideView;
import com.zenmelia.zenmelia.presenter.presenter.guide.GuideActivityPresenter;

import javax.inject.Inject;

/**
 * Guide pages shown on the first start. The presenter fills the pager; a tap on the last page
 * leads to the main screen.
 */
public class GuideActivity extends BaseActivity implements IGuideView {

    /**
     * Filled by the component built in setupActivityComponent; initUI dereferences it, so
     * injection has to have run before onCreate reaches initUI.
     */
    @Inject GuideActivityPresenter mPresenter;

    @Bind(R.id.activity_guide_viewpager) ViewPager mViewPager;
    @Bind(R.id.activity_guide_indicator) CircleIndicator mIndicator;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, because ButterKnife.bind looks up the bound ids in
        // this content view.
        setContentView(R.layout.activity_guide);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        // Runs after binding, so the presenter gets bound views, not null, from getViewPager and
        // getIndicator.
        mPresenter.initUI();
        setOnClick();
    }

    @Override protected void setOnClick() {

    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerGuidePresenterComponent.builder()
                .appComponent(appComponent)
                .guidePresenterModule(new GuidePresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override public CircleIndicator getIndicator() {
        return mIndicator;
    }

    /**
     * Leaving the guide marks the first start as done, so the next start goes through the splash.
     */
    @Override public void toMainActivity() {
        PreferenceUtils.getInstance(this).setSettingIsFirst(false);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the guide from the back stack, so Back on the main screen does not
        // return here.
        finish();
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showFailedError() {

    }
}
