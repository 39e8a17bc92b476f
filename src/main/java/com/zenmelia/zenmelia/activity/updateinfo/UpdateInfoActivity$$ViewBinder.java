/*
 * Fills the fifteen view fields of UpdateInfoActivity from its layout and clears them again. bind
 * looks up every id in the source, requires it to be there, and casts the view into the field of
 * the same name. This pairs each row's tap area with the text or image showing its current value.
 * unbind sets each of those fields back to null.
 */
package com.zenmelia.zenmelia.activity.updateinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of UpdateInfoActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class UpdateInfoActivity$$ViewBinder<T extends UpdateInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each find is followed directly by its cast, so a type
    // mismatch is reported against the field named in the message.
    View view;
    // These toolbar and title ids are the same ones TopicInfoActivity binds, so this screen's
    // layout must contain them too.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    // From here on the rows come in pairs: the tappable row, then the view that shows its value.
    view = finder.findRequiredView(source, R.id.activity_update_info_icon_btn, "field 'mIconBtn'");
    target.mIconBtn = finder.castView(view, R.id.activity_update_info_icon_btn, "field 'mIconBtn'");
    view = finder.findRequiredView(source, R.id.activity_update_info_icon, "field 'mUserIconView'");
    target.mUserIconView = finder.castView(view, R.id.activity_update_info_icon, "field 'mUserIconView'");
    view = finder.findRequiredView(source, R.id.activity_update_info_username_btn, "field 'mUsernameBtn'");
    target.mUsernameBtn = finder.castView(view, R.id.activity_update_info_username_btn, "field 'mUsernameBtn'");
    view = finder.findRequiredView(source, R.id.activity_update_info_username, "field 'mUsernameText'");
    target.mUsernameText = finder.castView(view, R.id.activity_update_info_username, "field 'mUsernameText'");
    view = finder.findRequiredView(source, R.id.activity_update_info_sex_btn, "field 'mSexBtn'");
    target.mSexBtn = finder.castView(view, R.id.activity_update_info_sex_btn, "field 'mSexBtn'");
    view = finder.findRequiredView(source, R.id.activity_update_info_sex, "field 'mSexText'");
    target.mSexText = finder.castView(view, R.id.activity_update_info_sex, "field 'mSexText'");
    view = finder.findRequiredView(source, R.id.activity_update_info_birthday_btn, "field 'mBirthdayBtn'");
    target.mBirthdayBtn = finder.castView(view, R.id.activity_update_info_birthday_btn, "field 'mBirthdayBtn'");
    view = finder.findRequiredView(source, R.id.activity_update_info_birthday, "field 'mBirthdayText'");
    target.mBirthdayText = finder.castView(view, R.id.activity_update_info_birthday, "field 'mBirthdayText'");
    view = finder.findRequiredView(source, R.id.activity_update_info_region_btn, "field 'mRegionBtn'");
    target.mRegionBtn = finder.castView(view, R.id.activity_update_info_region_btn, "field 'mRegionBtn'");
    view = finder.findRequiredView(source, R.id.activity_update_info_region, "field 'mResideRegionText'");
    target.mResideRegionText = finder.castView(view, R.id.activity_update_info_region, "field 'mResideRegionText'");
    // The introduction row has only its tap area bound and no value view; its text is edited
    // through a dialog.
    view = finder.findRequiredView(source, R.id.activity_update_info_introduce_btn, "field 'mIntroduceBtn'");
    target.mIntroduceBtn = finder.castView(view, R.id.activity_update_info_introduce_btn, "field 'mIntroduceBtn'");
    // The cover pair works like the avatar pair, a tap row plus the image that shows the current
    // cover.
    view = finder.findRequiredView(source, R.id.activity_update_info_cover_btn, "field 'mCoverBtn'");
    target.mCoverBtn = finder.castView(view, R.id.activity_update_info_cover_btn, "field 'mCoverBtn'");
    view = finder.findRequiredView(source, R.id.activity_update_info_cover, "field 'mCoverImgView'");
    target.mCoverImgView = finder.castView(view, R.id.activity_update_info_cover, "field 'mCoverImgView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind set them. Any field added to bind must also be
    // nulled here, or the activity keeps that view after unbind.
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mIconBtn = null;
    target.mUserIconView = null;
    target.mUsernameBtn = null;
    target.mUsernameText = null;
    target.mSexBtn = null;
    target.mSexText = null;
    target.mBirthdayBtn = null;
    target.mBirthdayText = null;
    target.mRegionBtn = null;
    target.mResideRegionText = null;
    target.mIntroduceBtn = null;
    target.mCoverBtn = null;
    target.mCoverImgView = null;
  }
}
