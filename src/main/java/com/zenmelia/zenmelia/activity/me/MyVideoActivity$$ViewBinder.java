/*
 * Copies the views that MyVideoActivity needs out of a layout into its fields, looking each one up
 * by resource id, and later clears those fields. bind asks the ButterKnife Finder for each id in
 * the source, requiring it to exist, and casts the result to the field's declared type. unbind
 * sets the same twelve fields to null. When a field is added or removed, both methods have to
 * change together, or a field stays unset or keeps a reference to a view.
 */
package com.zenmelia.zenmelia.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

public class MyVideoActivity$$ViewBinder<T extends MyVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup is followed at once by the cast into its
    // field.
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.al_user_info, "field 'mAppbar'");
    // castView converts the found view to the field's type, so a layout view of a different class
    // fails here with the field named, not later at first use.
    target.mAppbar = finder.castView(view, R.id.al_user_info, "field 'mAppbar'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mExit'");
    target.mExit = finder.castView(view, R.id.rl_back, "field 'mExit'");
    view = finder.findRequiredView(source, R.id.loading_video, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading_video, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.text_empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.rv_video, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_video, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.img_user_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_user_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.item_user_label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.item_user_label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.label_user_text, "field 'mTvLabel'");
    target.mTvLabel = finder.castView(view, R.id.label_user_text, "field 'mTvLabel'");
    view = finder.findRequiredView(source, R.id.ll_badge, "field 'mBadgeLin'");
    target.mBadgeLin = finder.castView(view, R.id.ll_badge, "field 'mBadgeLin'");
    view = finder.findRequiredView(source, R.id.ll_badge_btn, "field 'mBadgeBtn'");
    target.mBadgeBtn = finder.castView(view, R.id.ll_badge_btn, "field 'mBadgeBtn'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mAuthor'");
    target.mAuthor = finder.castView(view, R.id.tv_author, "field 'mAuthor'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, in the same order, so the activity holds no views
    // after unbinding.
    target.mAppbar = null;
    target.mExit = null;
    target.mLoading = null;
    target.mEmpty = null;
    target.mRecyclerView = null;
    target.mIcon = null;
    target.mName = null;
    target.mLabel = null;
    target.mTvLabel = null;
    target.mBadgeLin = null;
    target.mBadgeBtn = null;
    target.mAuthor = null;
  }
}
