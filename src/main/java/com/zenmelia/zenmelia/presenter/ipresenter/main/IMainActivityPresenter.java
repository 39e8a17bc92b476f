/*
 * Declares initUI and two update-dialog calls, showUpdateDialog and showUpdateDialogForMin.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.main;

public interface IMainActivityPresenter {
    void initUI();

    void showUpdateDialog();

    void showUpdateDialogForMin();
}
