/*
 * Video music presenter contract: setup, changeTvState by an int flag, and player pause, start,
 * stop and release.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.video.music;

public interface IVideoMusicPresenter {
    void initUI();
    void changeTvState(int flag);
    void playerPause();
    void playerStart();
    void playerStop();
    void playerRelease();
}
