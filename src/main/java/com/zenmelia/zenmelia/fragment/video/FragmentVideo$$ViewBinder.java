/*
 * Attaches six views from an inflated FragmentVideo layout to the fragment's fields, and detaches
 * them again. bind finds each view by its id through the finder, which must locate it, then casts
 * it to the field's type. The quoted field name is the description passed with each lookup and
 * cast. unbind sets the same six fields to null, so a fragment's view references never outlive the
 * binding.
 */
package com.zenmelia.zenmelia.fragment.video;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zenmelia.zenmelia.R;
import com.flyco.tablayout.SlidingTabLayout;

public class FragmentVideo$$ViewBinder<T extends FragmentVideo> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is fetched, then cast to the target field's type, in that order; the shared
        // local only carries the fetched view between the two calls.
        view = finder.findRequiredView(source, R.id.fragment_video_appbar, "field 'mAppbar'");
        target.mAppbar = finder.castView(view, R.id.fragment_video_appbar, "field 'mAppbar'");
        view = finder.findRequiredView(source, R.id.fragment_video_tablayout, "field 'mTabTl'");
        target.mTabTl = finder.castView(view, R.id.fragment_video_tablayout, "field 'mTabTl'");
        view = finder.findRequiredView(source, R.id.fragment_video_vp_content, "field 'mContentVp'");
        target.mContentVp = finder.castView(view, R.id.fragment_video_vp_content, "field 'mContentVp'");
        view = finder.findRequiredView(source, R.id.fragment_video_search_lin, "field 'mSearchLin'");
        target.mSearchLin = finder.castView(view, R.id.fragment_video_search_lin, "field 'mSearchLin'");
        view = finder.findRequiredView(source, R.id.fragment_video_search_btn, "field 'mSearchBtn'");
        target.mSearchBtn = finder.castView(view, R.id.fragment_video_search_btn, "field 'mSearchBtn'");
        view = finder.findRequiredView(source, R.id.fragment_video_banner, "field 'mBanner'");
        target.mBanner = finder.castView(view, R.id.fragment_video_banner, "field 'mBanner'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order they were bound, dropping every reference bind
        // assigned.
        target.mAppbar = null;
        target.mTabTl = null;
        target.mContentVp = null;
        target.mSearchLin = null;
        target.mSearchBtn = null;
        target.mBanner = null;
    }
}
