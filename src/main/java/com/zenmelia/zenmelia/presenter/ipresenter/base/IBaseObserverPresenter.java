/*
 * Declares two no-argument hooks, observerCreate and observerDestroy, for implementers to supply.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.base;

public interface IBaseObserverPresenter {
    void observerDestroy();

    void observerCreate();
}
