/*
 * Adds only username and password fields to the base login contract.
 */
package com.zenmelia.zenmelia.presenter.iview.login;

import android.widget.EditText;

public interface IOldUserInfoView extends IBaseLoginView {

    EditText getUsernameEdit();

    EditText getPwdEdit();

}
