/*
 * Search result presenter contract: keyword history, setup by keyword and type, tab selection and
 * keyword changes.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.search;

public interface ISearchResultPresenter {
    void historyAdd(String keyword);
    void initUI(String keyword, int type);
    void tabSelected(int position);
    void setKeyword(String keyword);
}
