/*
 * Connects fifteen fields of a PersonalForumActivity to views in its layout and clears them again.
 * bind looks each id up in the source, casts the found view to the field's declared type and
 * stores it. unbind sets the same fields back to null. ButterKnife.bind in the activity's initUI
 * is what runs bind, so every field the activity uses afterwards depends on it having finished.
 */
package com.zenmelia.zenmelia.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of PersonalForumActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class PersonalForumActivity$$ViewBinder<T extends PersonalForumActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When the activity calls ButterKnife.bind(this), source is the activity itself and the finder
   * resolves ids against it. The quoted text is only the label in the error thrown when an id is
   * absent or the view has another type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each pair of lines finds a view and casts it before
    // the next lookup overwrites the local.
    View view;
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    // castView checks the type, so if activity_main_toolbar in the layout were not a Toolbar,
    // binding would fail on this line instead of later at first use.
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.img_user_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_user_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.activity_personal_forum_group_title, "field 'mGroupTitle'");
    target.mGroupTitle = finder.castView(view, R.id.activity_personal_forum_group_title, "field 'mGroupTitle'");
    view = finder.findRequiredView(source, R.id.ll_badge_btn, "field 'mBadgeBtn'");
    target.mBadgeBtn = finder.castView(view, R.id.ll_badge_btn, "field 'mBadgeBtn'");
    view = finder.findRequiredView(source, R.id.ll_badge, "field 'mBadgeLin'");
    target.mBadgeLin = finder.castView(view, R.id.ll_badge, "field 'mBadgeLin'");
    view = finder.findRequiredView(source, R.id.activity_personal_forum_point, "field 'mPointNum'");
    target.mPointNum = finder.castView(view, R.id.activity_personal_forum_point, "field 'mPointNum'");
    view = finder.findRequiredView(source, R.id.activity_personal_forum_favorite_btn, "field 'mFavoriteBtn'");
    target.mFavoriteBtn = finder.castView(view, R.id.activity_personal_forum_favorite_btn, "field 'mFavoriteBtn'");
    view = finder.findRequiredView(source, R.id.activity_personal_forum_favorite, "field 'mFavoriteNum'");
    target.mFavoriteNum = finder.castView(view, R.id.activity_personal_forum_favorite, "field 'mFavoriteNum'");
    view = finder.findRequiredView(source, R.id.activity_personal_forum_follow, "field 'mFollowNum'");
    target.mFollowNum = finder.castView(view, R.id.activity_personal_forum_follow, "field 'mFollowNum'");
    view = finder.findRequiredView(source, R.id.activity_personal_forum_forum_num, "field 'mForumNum'");
    target.mForumNum = finder.castView(view, R.id.activity_personal_forum_forum_num, "field 'mForumNum'");
    // The list, loading indicator and empty text are bound like the rest, and the presenter
    // reaches them later only through the activity's getters.
    view = finder.findRequiredView(source, R.id.activity_personal_forum_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.activity_personal_forum_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.activity_personal_forum_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.activity_personal_forum_loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.text_empty, "field 'mEmpty'");
  }

  /**
   * Sets every field bound above to null, so the activity stops referencing its views; calling a
   * method on any of these fields afterwards throws a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mIcon = null;
    target.mName = null;
    target.mGroupTitle = null;
    target.mBadgeBtn = null;
    target.mBadgeLin = null;
    target.mPointNum = null;
    target.mFavoriteBtn = null;
    target.mFavoriteNum = null;
    target.mFollowNum = null;
    target.mForumNum = null;
    target.mRecyclerView = null;
    target.mLoading = null;
    target.mEmpty = null;
  }
}
