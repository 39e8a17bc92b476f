/*
 * Declares seven operations: initUI, showCitySelectDialog, uploadPosImg and uploadNavImg each
 * taking a requestPath, getMsgCode, checkMsgCode with msgCode and targetId, and nextStep.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.media.base;

public interface IMediaBase1Presenter {
    void initUI();

    void showCitySelectDialog();

    void uploadPosImg(String requestPath);

    void uploadNavImg(String requestPath);

    void getMsgCode();

    void checkMsgCode(String msgCode, String targetId);

    void nextStep();
}
