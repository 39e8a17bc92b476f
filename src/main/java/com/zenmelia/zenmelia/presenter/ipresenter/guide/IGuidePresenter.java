/*
 * Declares two no-argument setup calls, initUI and initImageViews.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.guide;

public interface IGuidePresenter {
    void initUI();

    void initImageViews();
}
