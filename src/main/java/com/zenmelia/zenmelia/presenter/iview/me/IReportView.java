/*
 * Two EditText fields for feedback and contact text, plus a finish method with the same signature
 * as Activity.finish.
 */
package com.zenmelia.zenmelia.presenter.iview.me;

import android.widget.EditText;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IReportView extends IBaseView {

    EditText getFeedbackEdit();

    EditText getContactEdit();

    void finish();

}
