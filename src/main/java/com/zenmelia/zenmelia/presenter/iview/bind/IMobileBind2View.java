/*
 * Mobile bind view contract that hands the presenter its submit and send buttons, their label
 * texts, a tip text, a code field and the current mobile number string.
 */
package com.zenmelia.zenmelia.presenter.iview.bind;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IMobileBind2View extends IBaseView {
    RelativeLayout getSubmit();
    TextView getSubmitTv();
    RelativeLayout getSend();
    TextView getSendTv();
    TextView getTipTextView();
    EditText getCodeEdit();
    String getNowMobileNum();
}
