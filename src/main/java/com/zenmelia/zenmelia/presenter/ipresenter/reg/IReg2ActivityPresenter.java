/*
 * Declares no-argument reg and agree, plus initUI, which takes username and code strings.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.reg;

public interface IReg2ActivityPresenter {
    void reg();

    void agree();

    void initUI(String username, String code);
}
