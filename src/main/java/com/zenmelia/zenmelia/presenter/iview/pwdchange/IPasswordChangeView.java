/*
 * Exposes the password change form to the code driving it: code and new-password inputs, send and
 * submit buttons as RelativeLayouts with their label TextViews, a tip TextView, and a jump to
 * login.
 */
package com.zenmelia.zenmelia.presenter.iview.pwdchange;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IPasswordChangeView extends IBaseView {

    @Override
    Activity getActivity();

    EditText getCodeEdit();

    EditText getPwdEdit();

    RelativeLayout getSend();

    RelativeLayout getSubmit();

    TextView getTipTv();

    TextView getSendTv();

    TextView getTvSubmitBtnText();

    // 去登录
    void toLoginActivity();
}
