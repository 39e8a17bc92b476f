package com.zenmelia.zenmelia.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of MainActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_navigation_bar, "field 'mBottomNavigationBar'");
    target.mBottomNavigationBar = finder.castView(view, R.id.bottom_navigation_bar, "field 'mBottomNavigationBar'");
  }

  @Override
  public void unbind(T target) {
    target.mBottomNavigationBar = null;
  }
}
