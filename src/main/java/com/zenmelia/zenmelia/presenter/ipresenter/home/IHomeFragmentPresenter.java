/*
 * Declares initUI taking three ints: id, channelId and topColor. The signature matches
 * IHomeBasePresenter.initUI, though this type does not extend it.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.home;

public interface IHomeFragmentPresenter {
    void initUI(int id,int channelId,int topColor);
}
