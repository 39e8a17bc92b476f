/*
 * Video default presenter contract: setup with an int flag, plus a reload call.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.video.f1;

public interface IVideoDefaultPresenter {
    void initUI(int flag);
    void reload();
}
