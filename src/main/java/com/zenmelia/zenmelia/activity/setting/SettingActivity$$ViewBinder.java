/*
 * Fills nine view fields of the settings screen: the toolbar and its title, the password, mobile,
 * cache and about buttons, the cache and version texts, and the logout button. unbind clears all
 * nine.
 */
package com.zenmelia.zenmelia.activity.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of SettingActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Same toolbar and title ids as the rich editor screen binds.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    // Every view here goes through castView, so each field's declared type must match the view in
    // the layout, or binding fails naming that field.
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.activity_setting_pwd_btn, "field 'mPwdBtn'");
    target.mPwdBtn = finder.castView(view, R.id.activity_setting_pwd_btn, "field 'mPwdBtn'");
    view = finder.findRequiredView(source, R.id.activity_setting_mobile_btn, "field 'mMobileBtn'");
    target.mMobileBtn = finder.castView(view, R.id.activity_setting_mobile_btn, "field 'mMobileBtn'");
    // The cache button and the text showing the cache are separate views, each with its own field.
    view = finder.findRequiredView(source, R.id.activity_setting_cache_btn, "field 'mCacheBtn'");
    target.mCacheBtn = finder.castView(view, R.id.activity_setting_cache_btn, "field 'mCacheBtn'");
    view = finder.findRequiredView(source, R.id.activity_setting_cache_text, "field 'mTvCache'");
    target.mTvCache = finder.castView(view, R.id.activity_setting_cache_text, "field 'mTvCache'");
    view = finder.findRequiredView(source, R.id.activity_setting_version_text, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.activity_setting_version_text, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.activity_setting_about_btn, "field 'mAboutBtn'");
    target.mAboutBtn = finder.castView(view, R.id.activity_setting_about_btn, "field 'mAboutBtn'");
    view = finder.findRequiredView(source, R.id.activity_setting_logout_btn, "field 'mLogoutBtn'");
    target.mLogoutBtn = finder.castView(view, R.id.activity_setting_logout_btn, "field 'mLogoutBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all nine fields set in bind, so the activity drops its view references.
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mPwdBtn = null;
    target.mMobileBtn = null;
    target.mCacheBtn = null;
    target.mTvCache = null;
    target.mTvVersion = null;
    target.mAboutBtn = null;
    target.mLogoutBtn = null;
  }
}
