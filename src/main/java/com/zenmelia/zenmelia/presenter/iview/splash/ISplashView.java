/*
 * Splash screen contract with three exits, to the main, guide or ad screen, plus token
 * verification.
 */
package com.zenmelia.zenmelia.presenter.iview.splash;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface ISplashView extends IBaseView {

    void toMainActivity();
    void toGuideActivity();
    void toAdActivity();

    @Override
    boolean tokenVerify();
}
