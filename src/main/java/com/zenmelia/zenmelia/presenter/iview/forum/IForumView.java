/*
 * Forum home view contract: a banner, a radio group with four radio buttons, a recycler view and
 * sliding tabs over a view pager, plus fragment selection from a list by tag, type and position,
 * checks by position, a forum state check and navigation to the full forum list.
 */
package com.zenmelia.zenmelia.presenter.iview.forum;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public interface IForumView extends IBaseView {
    Activity getActivity();

    /**
     * Redeclares navToActivity, getActivity and tokenVerify from IBaseView; identical signatures
     * mean an implementer writes each one once.
     */
    void navToActivity(Activity activity, int type, String message);

    boolean tokenVerify();

    ConvenientBanner getBanner();

    RadioGroup getGroup();

    RadioButton getDealBtn();

    RadioButton getExcellentBtn();

    RadioButton getFavoriteBtn();

    RadioButton getHotBtn();

    RecyclerView getRecyclerView();

    SlidingTabLayout getTabTl();

    ViewPager getViewPager();

    Fragment setDefaultFragment(ArrayList<Fragment> fragments, String tag, String type, int position);

    Fragment getFragment();

    void checkByPosition(int position);

    void toForumAllActivity();

    void checkForumState();
}
