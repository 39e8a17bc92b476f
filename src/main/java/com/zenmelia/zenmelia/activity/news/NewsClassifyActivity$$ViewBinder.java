/*
 * ButterKnife view binder for NewsClassifyActivity: bind sets five fields, the toolbar, its title,
 * the class list, the expandable content list and the loading indicator, from required views cast
 * to each field's type, and unbind nulls them again.
 */
package com.zenmelia.zenmelia.activity.news;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of NewsClassifyActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class NewsClassifyActivity$$ViewBinder<T extends NewsClassifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    // These ids carry an activity_forum_all prefix; lookup goes only by id, so the names need not
    // match this screen.
    view = finder.findRequiredView(source, R.id.activity_forum_all_titles, "field 'mClassifyTitles'");
    target.mClassifyTitles = finder.castView(view, R.id.activity_forum_all_titles, "field 'mClassifyTitles'");
    view = finder.findRequiredView(source, R.id.activity_forum_all_content, "field 'mClassifyContent'");
    target.mClassifyContent = finder.castView(view, R.id.activity_forum_all_content, "field 'mClassifyContent'");
    // The indicator is required too, since showLoading and hideLoading call it with no null check.
    view = finder.findRequiredView(source, R.id.activity_forum_all_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.activity_forum_all_loading, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mClassifyTitles = null;
    target.mClassifyContent = null;
    target.mLoading = null;
  }
}
