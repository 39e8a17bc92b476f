/*
 * Binds ForumSendActivity's four view fields by id, casting each one to its field type, and sets
 * all four back to null on unbind.
 */
package com.zenmelia.zenmelia.activity.forum;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of ForumSendActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class ForumSendActivity$$ViewBinder<T extends ForumSendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field name in its message when the id is absent from the
    // source.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    // The title and content edit fields are read by the presenter through the activity's getters.
    view = finder.findRequiredView(source, R.id.et_tiezi_title, "field 'mTitleEdit'");
    target.mTitleEdit = finder.castView(view, R.id.et_tiezi_title, "field 'mTitleEdit'");
    view = finder.findRequiredView(source, R.id.et_tiezi_content, "field 'mContentEdit'");
    target.mContentEdit = finder.castView(view, R.id.et_tiezi_content, "field 'mContentEdit'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views.
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mTitleEdit = null;
    target.mContentEdit = null;
  }
}
