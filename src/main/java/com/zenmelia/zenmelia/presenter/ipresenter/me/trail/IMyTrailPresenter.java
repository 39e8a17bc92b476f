/*
 * Declares a no-argument initUI and tabSelected, whose int argument is named position here.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.me.trail;

public interface IMyTrailPresenter {
    void initUI();

    void tabSelected(int position);
}
