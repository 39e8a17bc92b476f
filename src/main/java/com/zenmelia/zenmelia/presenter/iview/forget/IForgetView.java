/*
 * Forget-flow view contract: exposes the mobile and code fields, send and submit buttons with
 * their label texts, and navigation to the second step carrying the phone number and code.
 */
package com.zenmelia.zenmelia.presenter.iview.forget;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IForgetView extends IBaseView {
    Activity getActivity();

    RelativeLayout getSubmit();

    EditText getMobileEdit();

    EditText getCodeEdit();

    TextView getTvSubmitBtnText();

    RelativeLayout getSend();

    TextView getSendTv();

    void toForget2Activity(String userPhone,String mCode);
}
