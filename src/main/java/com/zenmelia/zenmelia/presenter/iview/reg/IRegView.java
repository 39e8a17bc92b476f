/*
 * First registration step, which passes the entered phone and password on to step two.
 */
package com.zenmelia.zenmelia.presenter.iview.reg;

import com.zenmelia.zenmelia.presenter.iview.login.IBaseLoginView;

public interface IRegView extends IBaseLoginView {

    void toReg2Activity(String phone, String pwd);
}
