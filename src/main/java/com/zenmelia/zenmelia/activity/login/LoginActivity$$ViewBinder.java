/*
 * Fills the twelve @Bind fields of LoginActivity when ButterKnife.bind runs in its initUI, and
 * unbind sets all of them back to null. The generic bound lets a subclass of the activity reuse
 * this binder.
 */
package com.zenmelia.zenmelia.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of LoginActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks the id up in source and fails naming the field if it is
   * missing. castView then converts the view to the field's type. mNameClear and mPwdClear are
   * cast to SimpleDraweeView, so the clear ids must be that view type in the layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // activity_main_toolbar and top_toolbar_title are the same ids the other login screens bind,
    // so each of their layouts must define these toolbar views.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.activity_login_account_edit, "field 'mAccountEdit'");
    target.mAccountEdit = finder.castView(view, R.id.activity_login_account_edit, "field 'mAccountEdit'");
    view = finder.findRequiredView(source, R.id.activity_login_account_clear, "field 'mNameClear'");
    target.mNameClear = finder.castView(view, R.id.activity_login_account_clear, "field 'mNameClear'");
    view = finder.findRequiredView(source, R.id.activity_login_pwd_edit, "field 'mPwdEdit'");
    target.mPwdEdit = finder.castView(view, R.id.activity_login_pwd_edit, "field 'mPwdEdit'");
    view = finder.findRequiredView(source, R.id.activity_login_pwd_clear, "field 'mPwdClear'");
    target.mPwdClear = finder.castView(view, R.id.activity_login_pwd_clear, "field 'mPwdClear'");
    view = finder.findRequiredView(source, R.id.activity_login_btn, "field 'mLoginBtn'");
    target.mLoginBtn = finder.castView(view, R.id.activity_login_btn, "field 'mLoginBtn'");
    view = finder.findRequiredView(source, R.id.activity_login_btn_text, "field 'mTvLoginBtnText'");
    target.mTvLoginBtnText = finder.castView(view, R.id.activity_login_btn_text, "field 'mTvLoginBtnText'");
    view = finder.findRequiredView(source, R.id.activity_login_reg, "field 'mRegBtn'");
    target.mRegBtn = finder.castView(view, R.id.activity_login_reg, "field 'mRegBtn'");
    view = finder.findRequiredView(source, R.id.activity_login_forget, "field 'mForgetBtn'");
    target.mForgetBtn = finder.castView(view, R.id.activity_login_forget, "field 'mForgetBtn'");
    view = finder.findRequiredView(source, R.id.activity_login_fast, "field 'mFastLoginBtn'");
    target.mFastLoginBtn = finder.castView(view, R.id.activity_login_fast, "field 'mFastLoginBtn'");
    // activity_login_wechat is also bound by FastLoginActivity, so the WeChat button has the same
    // id on both screens.
    view = finder.findRequiredView(source, R.id.activity_login_wechat, "field 'mWechatBtn'");
    target.mWechatBtn = finder.castView(view, R.id.activity_login_wechat, "field 'mWechatBtn'");
  }

  /**
   * Nulls every bound field, dropping the activity's references to the views.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mAccountEdit = null;
    target.mNameClear = null;
    target.mPwdEdit = null;
    target.mPwdClear = null;
    target.mLoginBtn = null;
    target.mTvLoginBtnText = null;
    target.mRegBtn = null;
    target.mForgetBtn = null;
    target.mFastLoginBtn = null;
    target.mWechatBtn = null;
  }
}
