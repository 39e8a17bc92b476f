/*
 * Home screen contract: the view hands out its Activity, Fragment, pager, tab strip, app bar and
 * category controls, and takes two actions that change what is shown.
 */
package com.zenmelia.zenmelia.presenter.iview.home;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import com.zenmelia.zenmelia.common.widget.homecategorybtn.HomeCategoryBtn;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public interface IHomeView extends IBaseView {

    Activity getActivity();

    Fragment getFragment();

    ViewPager getViewPager();

    RelativeLayout getCategoryRel();

    HomeCategoryBtn getCategory();

    AppBarLayout getAppbar();

    SlidingTabLayout getTabTl();

    /**
     * Takes the fragment list, a container view id and name, plus when, flag and fragIndex ints
     * whose meaning rests with the implementer, and returns a Fragment.
     */
    Fragment setDefaultFragment(ArrayList<Fragment> fragments, int containerViewId, String name, int when, int flag, int fragIndex);

    /**
     * Takes an Activity as a parameter, unlike the other members here, along with an int category
     * id and a page title.
     */
    void navToActivity(Activity context, int catId, String pageTitle);

}
