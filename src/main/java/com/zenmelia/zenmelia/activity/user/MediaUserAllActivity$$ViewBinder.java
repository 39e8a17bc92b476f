/*
 * Connects the seven view fields of the all-authors screen to their layout ids in bind and sets
 * the same seven fields back to null in unbind. Both methods list the fields by hand, so a field
 * added to one must be added to the other.
 */
package com.zenmelia.zenmelia.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of MediaUserAllActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class MediaUserAllActivity$$ViewBinder<T extends MediaUserAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused. Each lookup is cast and stored in its field before the next
    // lookup overwrites the variable.
    View view;
    // The quoted field name only labels the error thrown when the id is absent from the layout or
    // the view there has another type.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'mSearchBtn'");
    target.mSearchBtn = finder.castView(view, R.id.rl_search, "field 'mSearchBtn'");
    // The group list and the loading indicator use ids named for a forum screen, and both are
    // still required, so this screen's layout must contain those ids as well.
    view = finder.findRequiredView(source, R.id.activity_forum_all_titles, "field 'mGroupTitles'");
    target.mGroupTitles = finder.castView(view, R.id.activity_forum_all_titles, "field 'mGroupTitles'");
    view = finder.findRequiredView(source, R.id.activity_media_user_all_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.activity_media_user_all_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.activity_media_user_all_list, "field 'mMediaUserContent'");
    target.mMediaUserContent = finder.castView(view, R.id.activity_media_user_all_list, "field 'mMediaUserContent'");
    view = finder.findRequiredView(source, R.id.activity_forum_all_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.activity_forum_all_loading, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every bound field is null, so any view access that runs later throws.
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mSearchBtn = null;
    target.mGroupTitles = null;
    target.mTopTitle = null;
    target.mMediaUserContent = null;
    target.mLoading = null;
  }
}
