/*
 * ButterKnife view binder for MediaMainActivity: bind fills six fields, the toolbar, its title and
 * four entry buttons, by finding each required view and casting it to the field's type, and unbind
 * nulls all six.
 */
package com.zenmelia.zenmelia.activity.media;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of MediaMainActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class MediaMainActivity$$ViewBinder<T extends MediaMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the exception that a failed lookup or cast throws.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    // All four buttons are bound even though MediaMainActivity shows only two at a time, so all
    // four ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.activity_media_main_register, "field 'mRegisterBtn'");
    target.mRegisterBtn = finder.castView(view, R.id.activity_media_main_register, "field 'mRegisterBtn'");
    view = finder.findRequiredView(source, R.id.activity_media_main_upgrade, "field 'mUpgradeBtn'");
    target.mUpgradeBtn = finder.castView(view, R.id.activity_media_main_upgrade, "field 'mUpgradeBtn'");
    view = finder.findRequiredView(source, R.id.activity_media_main_article, "field 'mArticleBtn'");
    target.mArticleBtn = finder.castView(view, R.id.activity_media_main_article, "field 'mArticleBtn'");
    view = finder.findRequiredView(source, R.id.activity_media_main_video, "field 'mVideoBtn'");
    target.mVideoBtn = finder.castView(view, R.id.activity_media_main_video, "field 'mVideoBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields that bind set, so the activity drops its references to the views.
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mRegisterBtn = null;
    target.mUpgradeBtn = null;
    target.mArticleBtn = null;
    target.mVideoBtn = null;
  }
}
