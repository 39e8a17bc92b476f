/*
 * Fills MobileBind2Activity's view fields from its layout and clears them again. bind looks up
 * each id as a required view and casts it to the field's declared type, so a missing id fails at
 * once. unbind sets the same nine fields to null so that views from an old layout are no longer
 * held.
 */
package com.zenmelia.zenmelia.activity.bind;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of MobileBind2Activity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class MobileBind2Activity$$ViewBinder<T extends MobileBind2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup and is overwritten before each cast.
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is the text the
    // error reports.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    // castView turns the found View into the field's own type, here a Toolbar.
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.activity_code_mobile_edit, "field 'mMobileEdit'");
    target.mMobileEdit = finder.castView(view, R.id.activity_code_mobile_edit, "field 'mMobileEdit'");
    view = finder.findRequiredView(source, R.id.activity_code_tip, "field 'mTipTextView'");
    target.mTipTextView = finder.castView(view, R.id.activity_code_tip, "field 'mTipTextView'");
    view = finder.findRequiredView(source, R.id.activity_code_send, "field 'mSend'");
    target.mSend = finder.castView(view, R.id.activity_code_send, "field 'mSend'");
    view = finder.findRequiredView(source, R.id.activity_code_send_text, "field 'mSendTv'");
    target.mSendTv = finder.castView(view, R.id.activity_code_send_text, "field 'mSendTv'");
    view = finder.findRequiredView(source, R.id.activity_code_code_edit, "field 'mCodeEdit'");
    target.mCodeEdit = finder.castView(view, R.id.activity_code_code_edit, "field 'mCodeEdit'");
    view = finder.findRequiredView(source, R.id.activity_code_submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.activity_code_submit, "field 'mSubmit'");
    view = finder.findRequiredView(source, R.id.activity_code_submit_text, "field 'mSubmitTv'");
    target.mSubmitTv = finder.castView(view, R.id.activity_code_submit_text, "field 'mSubmitTv'");
  }

  /**
   * unbind must clear every field that bind set, so a field added to one method needs the same
   * line in the other.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mMobileEdit = null;
    target.mTipTextView = null;
    target.mSend = null;
    target.mSendTv = null;
    target.mCodeEdit = null;
    target.mSubmit = null;
    target.mSubmitTv = null;
  }
}
