/*
 * News list view contract adding navigation to a personal page by uid and an int type.
 */
package com.zenmelia.zenmelia.presenter.iview.base;

public interface INewsListView extends IBaseView {
    void toPersonalActivity(String uid, int type);
}
