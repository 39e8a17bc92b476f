/*
 * Declares one operation, initUI, which takes an int forumId and returns nothing.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.forum;

public interface IForumAllPresenter {
    void initUI(int forumId);
}
