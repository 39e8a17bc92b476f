/*
 * Video fragment presenter contract with one screen setup call and one cycle view setup call.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.video;

public interface IVideoFragmentPresenter {
    void initUI();
    void CycleViewInit();
}
