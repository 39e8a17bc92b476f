/*
 * Declares six no-argument actions: initUI, CycleViewInit and four handlers whose names end in
 * OnClick.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.forum;

public interface IForumFragmentPresenter {
    void initUI();

    void CycleViewInit();

    void dealOnClick();

    void excellentOnClick();

    void hotOnClick();

    void favoriteOnClick();

}
