package com.zenmelia.zenmelia.activity.guide;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of GuideActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_guide_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.activity_guide_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.activity_guide_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.activity_guide_indicator, "field 'mIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mIndicator = null;
  }
}
