/*
 * Adds nothing of its own and only inherits the IHomeBasePresenter members.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.home;

import com.zenmelia.zenmelia.presenter.ipresenter.home.base.IHomeBasePresenter;

public interface IHomeRecPresenter extends IHomeBasePresenter{
}
