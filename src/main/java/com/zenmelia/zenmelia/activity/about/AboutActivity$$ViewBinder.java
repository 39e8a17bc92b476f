package com.zenmelia.zenmelia.activity.about;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of AboutActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView throws when the view is not of the field's type, and the quoted field name goes
    // into the error.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.about_version, "field 'mVersion'");
    target.mVersion = finder.castView(view, R.id.about_version, "field 'mVersion'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null and must not be used.
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mVersion = null;
  }
}
