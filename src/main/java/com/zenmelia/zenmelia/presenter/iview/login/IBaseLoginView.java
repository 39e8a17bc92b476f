/*
 * Shared contract for the login screens below: mobile and code fields, send and submit controls
 * each paired with a label, the Activity, and two ways to leave the screen.
 */
package com.zenmelia.zenmelia.presenter.iview.login;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IBaseLoginView extends IBaseView {

    void toMainActivity();

    void toWechatLoginBindActivity();

    EditText getMobileEdit();

    RelativeLayout getSubmit();

    TextView getTvSubmitBtnText();

    RelativeLayout getSend();

    TextView getSendTv();

    EditText getCodeEdit();

    Activity getActivity();
}
