/*
 * View contract for the video home screen, exposing the tab bar, view pager and banner, and
 * letting the presenter create and register the default fragment for a tab.
 */
package com.zenmelia.zenmelia.presenter.iview.video;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public interface IVideoView extends IBaseView {

    SlidingTabLayout getTabTl();

    ViewPager getViewPager();

    ConvenientBanner getBanner();

    Activity getActivity();

    Fragment setDefaultFragment(ArrayList<Fragment> fragmentList, int tabType, String fragmentTag, int layout, int type);

    Fragment getFragment();

}
