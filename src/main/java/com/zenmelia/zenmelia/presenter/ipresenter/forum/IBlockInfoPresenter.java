/*
 * Pairs initUI, keyed by a fid string, with a no-argument favorite action.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.forum;

public interface IBlockInfoPresenter {
    void initUI(String fid);

    void favorite();
}
