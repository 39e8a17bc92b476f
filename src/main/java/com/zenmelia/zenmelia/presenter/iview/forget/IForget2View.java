/*
 * Second forget-step view contract: gives the presenter the submit button, its label and the
 * password field, plus navigation to the main screen.
 */
package com.zenmelia.zenmelia.presenter.iview.forget;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IForget2View extends IBaseView {
    /**
     * Redeclares IBaseView.getActivity with the same signature, so one implementation satisfies
     * both.
     */
    Activity getActivity();

    RelativeLayout getSubmit();

    TextView getTvSubmitBtnText();

    void toMainActivity();

    EditText getPwdEdit();
}
