/*
 * Splash screen presenter contract exposing a single initialization call.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.splash;

public interface ISplashActivityPresenter {
    void splashInit();
}
