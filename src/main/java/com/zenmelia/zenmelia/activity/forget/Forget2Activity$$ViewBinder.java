/*
 * Fills Forget2Activity's five view fields from its layout and clears them in unbind. Each id is
 * looked up as required and cast to the field's type, so a layout missing one of them fails at
 * bind time.
 */
package com.zenmelia.zenmelia.activity.forget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of Forget2Activity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class Forget2Activity$$ViewBinder<T extends Forget2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    // The password field is found under the id activity_user_info_pwd_edit, which the layout must
    // declare.
    view = finder.findRequiredView(source, R.id.activity_user_info_pwd_edit, "field 'mPwdEdit'");
    target.mPwdEdit = finder.castView(view, R.id.activity_user_info_pwd_edit, "field 'mPwdEdit'");
    view = finder.findRequiredView(source, R.id.activity_code_submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.activity_code_submit, "field 'mSubmit'");
    // The submit label goes into mTvSubmitBtnText, and the quoted name matches that field.
    view = finder.findRequiredView(source, R.id.activity_code_submit_text, "field 'mTvSubmitBtnText'");
    target.mTvSubmitBtnText = finder.castView(view, R.id.activity_code_submit_text, "field 'mTvSubmitBtnText'");
  }

  /**
   * unbind nulls the same five fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mPwdEdit = null;
    target.mSubmit = null;
    target.mTvSubmitBtnText = null;
  }
}
