/*
 * Declares initUI and tabSelected, each of which takes a single int index.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.me.content;

public interface IContentManagePresenter {
    void initUI(int index);

    void tabSelected(int index);
}
