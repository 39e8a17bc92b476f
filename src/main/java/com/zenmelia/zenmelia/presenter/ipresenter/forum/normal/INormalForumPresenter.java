/*
 * Declares initUI, which takes an mForum_id string and an int pageId.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.forum.normal;

public interface INormalForumPresenter {
    void initUI(String mForum_id, int pageId);
}
