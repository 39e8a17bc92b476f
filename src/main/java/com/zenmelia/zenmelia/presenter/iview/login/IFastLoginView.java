/*
 * Adds to the base login contract one exit toward the new-user screen.
 */
package com.zenmelia.zenmelia.presenter.iview.login;

public interface IFastLoginView extends IBaseLoginView {

    void toNewUserInfoActivity();

}
