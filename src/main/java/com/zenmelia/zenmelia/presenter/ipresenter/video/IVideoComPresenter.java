/*
 * Video comment presenter contract: setup by video id and type, and sending of comment text.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.video;

public interface IVideoComPresenter {
    void initUI(int videoId, int type);
    void sendComment(String content);
}
