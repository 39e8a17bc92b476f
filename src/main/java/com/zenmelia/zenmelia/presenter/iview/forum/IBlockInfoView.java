/*
 * Block info view contract: the presenter gets the app bar, background and icon images, name and
 * description texts, a sliding tab layout over a view pager, send and favorite buttons, and the
 * fragment manager used for the tab fragments.
 */
package com.zenmelia.zenmelia.presenter.iview.forum;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public interface IBlockInfoView extends IBaseView {
    /**
     * Redeclares IBaseView.getActivity, as tokenVerify is redeclared further down; identical
     * signatures mean an implementer writes each method once.
     */
    Activity getActivity();

    AppBarLayout getAppBarLayout();

    SimpleDraweeView getBackground();

    SimpleDraweeView getUserIcon();

    TextView getName();

    TextView getDesc();

    SlidingTabLayout getTabTl();

    ViewPager getContentVp();

    SimpleDraweeView getTopSendBtn();

    SimpleDraweeView getTabSendBtn();

    SimpleDraweeView getTopFavoriteBtn();

    FragmentManager getSupportFragmentManager();

    boolean tokenVerify();

    Fragment setDefaultFragment(ArrayList<Fragment> mFragmentList, String type, int initPosition);

    void toPersonalActivity(String uid);
}
