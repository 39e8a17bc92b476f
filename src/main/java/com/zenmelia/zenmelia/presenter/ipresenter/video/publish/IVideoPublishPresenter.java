/*
 * Video publish presenter contract exposing a single getter for the second type id.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.video.publish;

public interface IVideoPublishPresenter {
    int getSecondTypeId();
}
