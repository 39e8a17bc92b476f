package com.zenmelia.zenmelia.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of PendingActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class PendingActivity$$ViewBinder<T extends PendingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a missing id or a view of the wrong type throws during bind.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
  }

  @Override
  public void unbind(T target) {
    // Unbind drops both references, and the fields read null until the next bind.
    target.mToolbar = null;
    target.mTitleTextView = null;
  }
}
