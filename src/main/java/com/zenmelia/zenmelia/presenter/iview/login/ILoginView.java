/*
 * Extends the base login contract with account and password fields, their clear icons and error
 * labels, a login button with its label, and a registration route.
 */
package com.zenmelia.zenmelia.presenter.iview.login;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public interface ILoginView extends IBaseLoginView{

    EditText getAccountEdit();

    EditText getPwdEdit();

    RelativeLayout getLoginBtn();

    TextView getTvLoginBtnText();

    SimpleDraweeView getNameClear();

    SimpleDraweeView getPwdClear();

    TextView getRegBtn();

    TextView getErrorUserName();

    TextView getErrorPwd();

    void toRegActivity();
}
