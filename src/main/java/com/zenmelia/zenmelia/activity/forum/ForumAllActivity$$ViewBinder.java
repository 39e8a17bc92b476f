/*
 * Fills the five view fields of ForumAllActivity from the inflated layout and nulls them on
 * unbind. Each view is cast to the activity's declared type, so activity_forum_all_content must be
 * a MyExpandableListView and activity_forum_all_loading an AVLoadingIndicatorView.
 */
package com.zenmelia.zenmelia.activity.forum;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of ForumAllActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class ForumAllActivity$$ViewBinder<T extends ForumAllActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The first failing lookup or cast aborts binding and leaves later fields null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.activity_forum_all_titles, "field 'mGroupTitles'");
    target.mGroupTitles = finder.castView(view, R.id.activity_forum_all_titles, "field 'mGroupTitles'");
    view = finder.findRequiredView(source, R.id.activity_forum_all_content, "field 'mForumContent'");
    target.mForumContent = finder.castView(view, R.id.activity_forum_all_content, "field 'mForumContent'");
    // mLoading is bound like the rest, so showLoading and hideLoading in the activity work only
    // after bind.
    view = finder.findRequiredView(source, R.id.activity_forum_all_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.activity_forum_all_loading, "field 'mLoading'");
  }

  /**
   * Keep in step with bind: every field set there is cleared here.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mGroupTitles = null;
    target.mForumContent = null;
    target.mLoading = null;
  }
}
