/*
 * Binds FragmentHome's seven view fields: the app bar, tab layout, pager, search row, category
 * button, search button and category container. Each one is looked up by id in the source and cast
 * to the field's declared type. unbind clears each of them.
 */
package com.zenmelia.zenmelia.fragment.home;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.common.widget.homecategorybtn.HomeCategoryBtn;
import com.flyco.tablayout.SlidingTabLayout;

public class FragmentHome$$ViewBinder<T extends FragmentHome> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field name appears in that
    // error message.
    view = finder.findRequiredView(source, R.id.fragment_home_appbar, "field 'mAppbar'");
    target.mAppbar = finder.castView(view, R.id.fragment_home_appbar, "field 'mAppbar'");
    view = finder.findRequiredView(source, R.id.fragment_home_tablayout, "field 'mTabTl'");
    target.mTabTl = finder.castView(view, R.id.fragment_home_tablayout, "field 'mTabTl'");
    view = finder.findRequiredView(source, R.id.fragment_home_vp_content, "field 'mContentVp'");
    target.mContentVp = finder.castView(view, R.id.fragment_home_vp_content, "field 'mContentVp'");
    view = finder.findRequiredView(source, R.id.fragment_home_search_lin, "field 'mSearchLin'");
    target.mSearchLin = finder.castView(view, R.id.fragment_home_search_lin, "field 'mSearchLin'");
    // The cast targets the HomeCategoryBtn type, so the layout has to declare that widget under
    // this id.
    view = finder.findRequiredView(source, R.id.fragment_home_category, "field 'mCategory'");
    target.mCategory = finder.castView(view, R.id.fragment_home_category, "field 'mCategory'");
    view = finder.findRequiredView(source, R.id.fragment_home_search_btn, "field 'mSearchBtn'");
    target.mSearchBtn = finder.castView(view, R.id.fragment_home_search_btn, "field 'mSearchBtn'");
    // category_rl is the only id without the fragment_home prefix, so it has to exist in the same
    // inflated layout.
    view = finder.findRequiredView(source, R.id.category_rl, "field 'mCategoryRel'");
    target.mCategoryRel = finder.castView(view, R.id.category_rl, "field 'mCategoryRel'");
  }

  @Override public void unbind(T target) {
    // Nulling each field means a destroyed view hierarchy is not kept alive through the fragment.
    target.mAppbar = null;
    target.mTabTl = null;
    target.mContentVp = null;
    target.mSearchLin = null;
    target.mCategory = null;
    target.mSearchBtn = null;
    target.mCategoryRel = null;
  }
}
