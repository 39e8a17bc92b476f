/*
 * Forum screen presenter contract, set up from a uid string.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.user;

public interface IMyForumPresenter {
    void initUI(String uid);
}
