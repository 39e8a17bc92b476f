/*
 * Settings screen presenter contract with setup, clear and logout actions.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.setting;

public interface ISettingActivityPresenter {
    void initUI();
    void clear();
    void logout();
}
