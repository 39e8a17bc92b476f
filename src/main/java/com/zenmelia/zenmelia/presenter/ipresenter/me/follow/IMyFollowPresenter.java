/*
 * Declares initUI and tabSelected, both taking one int index, matching the shape of
 * IContentManagePresenter.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.me.follow;

public interface IMyFollowPresenter {

    void initUI(int index);

    void  tabSelected(int index);
}
