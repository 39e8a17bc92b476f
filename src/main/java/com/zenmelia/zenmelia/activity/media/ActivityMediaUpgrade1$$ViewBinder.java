/*
 * ButterKnife binder for ActivityMediaUpgrade1: bind finds each of twenty views by id in the given
 * source, casts it to the type of its field and stores it on the target, and unbind nulls those
 * twenty fields again. Bind must finish before the activity's getters and click wiring use the
 * fields.
 */
package com.zenmelia.zenmelia.activity.media;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of ActivityMediaUpgrade1 by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class ActivityMediaUpgrade1$$ViewBinder<T extends ActivityMediaUpgrade1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id travels with the field's name so a failure message points at that field; binding stops
   * at the first missing or wrongly typed view, leaving the later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local carries each found view to castView and is reused for the next lookup.
    View view;
    // The first four ids are the same ones the register screen binds, so both layouts share the
    // toolbar, title, top background and avatar ids.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.activity_media_top_bg, "field 'mTopBackgroundImg'");
    target.mTopBackgroundImg = finder.castView(view, R.id.activity_media_top_bg, "field 'mTopBackgroundImg'");
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.img_user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameText'");
    target.mUserNameText = finder.castView(view, R.id.tv_user_name, "field 'mUserNameText'");
    view = finder.findRequiredView(source, R.id.activity_code_mobile_edit, "field 'mMobileNumEdit'");
    // Field types decide the casts: the mobile number must be an EditText, while the send-code
    // control at activity_code_send must be a RelativeLayout.
    target.mMobileNumEdit = finder.castView(view, R.id.activity_code_mobile_edit, "field 'mMobileNumEdit'");
    view = finder.findRequiredView(source, R.id.activity_code_send, "field 'mGetMsgCodeBtn'");
    target.mGetMsgCodeBtn = finder.castView(view, R.id.activity_code_send, "field 'mGetMsgCodeBtn'");
    view = finder.findRequiredView(source, R.id.activity_code_send_text, "field 'mGetMsgCodeText'");
    target.mGetMsgCodeText = finder.castView(view, R.id.activity_code_send_text, "field 'mGetMsgCodeText'");
    view = finder.findRequiredView(source, R.id.activity_code_code_edit, "field 'mMsgCodeEdit'");
    target.mMsgCodeEdit = finder.castView(view, R.id.activity_code_code_edit, "field 'mMsgCodeEdit'");
    view = finder.findRequiredView(source, R.id.activity_media_code_ok, "field 'mMsgCodeRightTipImg'");
    // The code confirmation mark is a SimpleDraweeView, like the avatar and the ID card previews.
    target.mMsgCodeRightTipImg = finder.castView(view, R.id.activity_media_code_ok, "field 'mMsgCodeRightTipImg'");
    view = finder.findRequiredView(source, R.id.activity_media_address_btn, "field 'mAddressSelectBtn'");
    target.mAddressSelectBtn = finder.castView(view, R.id.activity_media_address_btn, "field 'mAddressSelectBtn'");
    view = finder.findRequiredView(source, R.id.activity_media_address_text, "field 'mAddressText'");
    target.mAddressText = finder.castView(view, R.id.activity_media_address_text, "field 'mAddressText'");
    view = finder.findRequiredView(source, R.id.activity_media_address_edit, "field 'mDetailedAddressEdit'");
    target.mDetailedAddressEdit = finder.castView(view, R.id.activity_media_address_edit, "field 'mDetailedAddressEdit'");
    // Each ID card side binds three views, a tap target, a preview image and a tip layout, and all
    // three are required.
    view = finder.findRequiredView(source, R.id.activity_media_idcard_pos_btn, "field 'mIdcardPositiveBtn'");
    target.mIdcardPositiveBtn = finder.castView(view, R.id.activity_media_idcard_pos_btn, "field 'mIdcardPositiveBtn'");
    view = finder.findRequiredView(source, R.id.activity_media_idcard_pos_img, "field 'mIdcardPositiveImg'");
    target.mIdcardPositiveImg = finder.castView(view, R.id.activity_media_idcard_pos_img, "field 'mIdcardPositiveImg'");
    view = finder.findRequiredView(source, R.id.activity_media_idcard_pos_tip, "field 'mIdcardPositiveTipLayout'");
    target.mIdcardPositiveTipLayout = finder.castView(view, R.id.activity_media_idcard_pos_tip, "field 'mIdcardPositiveTipLayout'");
    view = finder.findRequiredView(source, R.id.activity_media_idcard_neg_btn, "field 'mIdcardNegativeBtn'");
    target.mIdcardNegativeBtn = finder.castView(view, R.id.activity_media_idcard_neg_btn, "field 'mIdcardNegativeBtn'");
    view = finder.findRequiredView(source, R.id.activity_media_idcard_neg_img, "field 'mIdcardNegativeImg'");
    target.mIdcardNegativeImg = finder.castView(view, R.id.activity_media_idcard_neg_img, "field 'mIdcardNegativeImg'");
    view = finder.findRequiredView(source, R.id.activity_media_idcard_neg_tip, "field 'mIdcardNegativeTipLayout'");
    target.mIdcardNegativeTipLayout = finder.castView(view, R.id.activity_media_idcard_neg_tip, "field 'mIdcardNegativeTipLayout'");
    view = finder.findRequiredView(source, R.id.activity_code_submit, "field 'mNextBtn'");
    // activity_code_submit is bound here as mNextBtn and on the register screen as mSubmitBtn; the
    // id resolves in each screen's own layout.
    target.mNextBtn = finder.castView(view, R.id.activity_code_submit, "field 'mNextBtn'");
  }

  /**
   * Nulls the fields in the order bind set them; nothing is detached or removed from the view
   * tree.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mTopBackgroundImg = null;
    target.mUserIcon = null;
    target.mUserNameText = null;
    target.mMobileNumEdit = null;
    target.mGetMsgCodeBtn = null;
    target.mGetMsgCodeText = null;
    target.mMsgCodeEdit = null;
    target.mMsgCodeRightTipImg = null;
    target.mAddressSelectBtn = null;
    target.mAddressText = null;
    target.mDetailedAddressEdit = null;
    target.mIdcardPositiveBtn = null;
    target.mIdcardPositiveImg = null;
    target.mIdcardPositiveTipLayout = null;
    target.mIdcardNegativeBtn = null;
    target.mIdcardNegativeImg = null;
    target.mIdcardNegativeTipLayout = null;
    target.mNextBtn = null;
  }
}
