/*
 * Profile update presenter contract: one setup call plus one update action for each of username,
 * sex, birthday, reside region and introduce.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.updateinfo;

public interface IUpdateInfoPresenter {
    void initUI();
    void usernameUpdate();
    void sexUpdate();
    void birthdayUpdate();
    void resideRegionUpdate();
    void introduceUpdate();
}
