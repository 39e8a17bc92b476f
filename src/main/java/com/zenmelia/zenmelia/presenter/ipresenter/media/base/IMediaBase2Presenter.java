/*
 * Declares initUI, uploadBackground taking a requestPath string, and a no-argument submitCheck.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.media.base;

public interface IMediaBase2Presenter {
    void initUI();

    void uploadBackground(String requestPath);

    void submitCheck();
}
