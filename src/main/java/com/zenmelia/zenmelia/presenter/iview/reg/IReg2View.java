/*
 * Second registration step; adds id and password inputs and an agree icon image to the shared
 * login view contract.
 */
package com.zenmelia.zenmelia.presenter.iview.reg;

import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.presenter.iview.login.IBaseLoginView;

public interface IReg2View extends IBaseLoginView {

    EditText getIdEdit();

    EditText getPwdEdit();

    SimpleDraweeView getAgreeIcon();
}
