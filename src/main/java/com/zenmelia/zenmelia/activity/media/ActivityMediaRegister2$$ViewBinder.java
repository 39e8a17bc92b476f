/*
 * ButterKnife binder for ActivityMediaRegister2: bind finds each of seventeen views by id in the
 * given source, casts it to its field's type and stores it on the target, and unbind sets the same
 * seventeen fields back to null. The activity's getters and click wiring all read these fields, so
 * bind has to run before them.
 */
package com.zenmelia.zenmelia.activity.media;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of ActivityMediaRegister2 by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class ActivityMediaRegister2$$ViewBinder<T extends ActivityMediaRegister2> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the field, so a failed lookup or cast reports which field
   * went wrong; with ButterKnife.bind(activity) the source is the activity itself.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local carries each found view from findRequiredView to castView and is then overwritten
    // by the next lookup.
    View view;
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    // castView casts to the field's declared type, here Toolbar; a view of another class under
    // this id fails with a message naming field 'mToolbar'.
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.activity_media_top_bg, "field 'mTopBackgroundImg'");
    target.mTopBackgroundImg = finder.castView(view, R.id.activity_media_top_bg, "field 'mTopBackgroundImg'");
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.img_user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.activity_user_info_username_edit, "field 'mUserNameEdit'");
    target.mUserNameEdit = finder.castView(view, R.id.activity_user_info_username_edit, "field 'mUserNameEdit'");
    view = finder.findRequiredView(source, R.id.activity_user_info_pwd_edit, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.activity_user_info_pwd_edit, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.activity_media_pwd_confirm_edit, "field 'mPasswordConfirmEdit'");
    target.mPasswordConfirmEdit = finder.castView(view, R.id.activity_media_pwd_confirm_edit, "field 'mPasswordConfirmEdit'");
    // The list is only looked up here; nothing in bind sets an adapter or layout manager on it.
    view = finder.findRequiredView(source, R.id.activity_media_type_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.activity_media_type_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.activity_media_type_tip, "field 'mMediaTypeTipText'");
    target.mMediaTypeTipText = finder.castView(view, R.id.activity_media_type_tip, "field 'mMediaTypeTipText'");
    view = finder.findRequiredView(source, R.id.activity_media_introduction_edit, "field 'mIntroductionEdit'");
    target.mIntroductionEdit = finder.castView(view, R.id.activity_media_introduction_edit, "field 'mIntroductionEdit'");
    // The upload button, the background image and its tip are three separate required views, so
    // the layout needs all three ids even before any background is chosen.
    view = finder.findRequiredView(source, R.id.activity_media_bg_btn, "field 'mUploadBackgroundBtn'");
    target.mUploadBackgroundBtn = finder.castView(view, R.id.activity_media_bg_btn, "field 'mUploadBackgroundBtn'");
    view = finder.findRequiredView(source, R.id.activity_media_bg_img, "field 'mBackgroundImg'");
    target.mBackgroundImg = finder.castView(view, R.id.activity_media_bg_img, "field 'mBackgroundImg'");
    view = finder.findRequiredView(source, R.id.activity_media_bg_tip, "field 'mUploadBackgroundTip'");
    target.mUploadBackgroundTip = finder.castView(view, R.id.activity_media_bg_tip, "field 'mUploadBackgroundTip'");
    view = finder.findRequiredView(source, R.id.activity_user_info_agree_icon, "field 'mAgreeStateIcon'");
    target.mAgreeStateIcon = finder.castView(view, R.id.activity_user_info_agree_icon, "field 'mAgreeStateIcon'");
    view = finder.findRequiredView(source, R.id.activity_user_info_agree, "field 'mAgreementText'");
    target.mAgreementText = finder.castView(view, R.id.activity_user_info_agree, "field 'mAgreementText'");
    view = finder.findRequiredView(source, R.id.activity_media_agreement, "field 'mAgreementTextBtn'");
    target.mAgreementTextBtn = finder.castView(view, R.id.activity_media_agreement, "field 'mAgreementTextBtn'");
    // The id activity_code_submit is also bound by the upgrade screen's binder, as its next
    // button; each layout only has to define that id.
    view = finder.findRequiredView(source, R.id.activity_code_submit, "field 'mSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.activity_code_submit, "field 'mSubmitBtn'");
  }

  /**
   * Clears every field bind set, in the same order, so the activity stops holding the views; the
   * views themselves are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mTopBackgroundImg = null;
    target.mUserIcon = null;
    target.mUserNameEdit = null;
    target.mPasswordEdit = null;
    target.mPasswordConfirmEdit = null;
    target.mRecyclerView = null;
    target.mMediaTypeTipText = null;
    target.mIntroductionEdit = null;
    target.mUploadBackgroundBtn = null;
    target.mBackgroundImg = null;
    target.mUploadBackgroundTip = null;
    target.mAgreeStateIcon = null;
    target.mAgreementText = null;
    target.mAgreementTextBtn = null;
    target.mSubmitBtn = null;
  }
}
