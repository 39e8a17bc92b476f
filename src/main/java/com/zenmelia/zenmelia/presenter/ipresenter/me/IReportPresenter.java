/*
 * Declares two no-argument actions, initUI and submit.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.me;

public interface IReportPresenter {
    void initUI();

    void submit();
}
