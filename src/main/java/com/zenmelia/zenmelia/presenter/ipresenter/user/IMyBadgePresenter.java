/*
 * Badge screen presenter contract, set up from a uid string.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.user;

public interface IMyBadgePresenter {
    void initUI(String uid);
}
