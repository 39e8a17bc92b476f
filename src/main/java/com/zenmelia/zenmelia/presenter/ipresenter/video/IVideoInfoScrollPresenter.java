/*
 * Video scroll presenter contract: setup by item index, type and video id string, with pause,
 * resume and release calls.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.video;

public interface IVideoInfoScrollPresenter {
    void initUI(int itemIndex, int type, String videoId);

    void pause();

    void resume();

    void releaseVideo();
}
