/*
 * Personal media presenter contract: setup and tab selection by position, a follow action, and
 * getters for the icon URL and uid.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.user;

public interface IPersonalMediaPresenter {
    void initUI(int position);
    void tabSelected(int position);
    void follow();
    String getIconUrl();
    String getUid();
}
