/*
 * Video play presenter contract: setup from a video id, a share dialog with two share targets,
 * like, comment, follow, personal page navigation and pause.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.video;

public interface IVideoPlayPresenter {

    void initUI(int videoId);

    void shareDialogShow();

    void shareWechat();

    void shareMoment();

    void like();

    void toComment();

    void follow();

    void toPersonalActivity();

    void pause();
}
