/*
 * Declares a single initUI that takes a fid string and an int type.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.forum;

public interface IBlockInfoFragmentPresenter {
    void initUI(String fid, int type);
}
