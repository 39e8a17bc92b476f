/*
 * Music presenter contract: setup, local and online music, resume, pause and destroy lifecycle
 * hooks, and a done action.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.video.music;

public interface IMusicPresenter {
    void initUI();
    void localMusic();
    void onlineMusic();
    void onResume();
    void onPause();
    void onDestroy();
    void done();
}
