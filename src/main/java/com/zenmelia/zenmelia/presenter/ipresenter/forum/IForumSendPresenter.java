/*
 * Declares initUI, keyed by a fid string, and a no-argument send.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.forum;

public interface IForumSendPresenter {
    void initUI(String fid);

    void send();
}
