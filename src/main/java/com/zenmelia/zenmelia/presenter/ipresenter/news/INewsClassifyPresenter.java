/*
 * Declares a single no-argument initUI and nothing else.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.news;

public interface INewsClassifyPresenter {
    void initUI();
}
