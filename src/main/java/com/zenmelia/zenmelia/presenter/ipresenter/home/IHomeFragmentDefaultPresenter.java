/*
 * Adds no members of its own, so every operation comes from IHomeBasePresenter, which it extends.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.home;

import com.zenmelia.zenmelia.presenter.ipresenter.home.base.IHomeBasePresenter;

public interface IHomeFragmentDefaultPresenter extends IHomeBasePresenter {
}
