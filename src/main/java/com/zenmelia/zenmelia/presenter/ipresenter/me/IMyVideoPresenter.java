/*
 * Declares initUI, which takes a uid string and an int type, and getIconUrl, which returns a
 * string.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.me;

public interface IMyVideoPresenter {

    String getIconUrl();

    void initUI(String uid, int type);
}
