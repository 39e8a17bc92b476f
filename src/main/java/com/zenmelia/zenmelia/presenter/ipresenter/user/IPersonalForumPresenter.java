/*
 * Personal forum presenter contract: setup from a uid string, plus an icon URL getter.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.user;

public interface IPersonalForumPresenter {
    void initUI(String uid);

    String getIconUrl();
}
