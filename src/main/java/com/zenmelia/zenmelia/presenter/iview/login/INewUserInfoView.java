/*
 * Adds username and password fields, an agree control with its icon, and two plain values: getFrom
 * as an int and getMobile as a String.
 */
package com.zenmelia.zenmelia.presenter.iview.login;

import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public interface INewUserInfoView extends IBaseLoginView {

    EditText getUsernameEdit();

    int getFrom();

    EditText getPwdEdit();

    TextView getAgreeBtn();

    SimpleDraweeView getAgreeIcon();

    String getMobile();
}
