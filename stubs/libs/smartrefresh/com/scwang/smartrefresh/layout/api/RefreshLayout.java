/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.1.x, not
 * served by any registry): the refresh layout as its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Only the calls the app makes; the library's RefreshLayout declares many more.
 */
public interface RefreshLayout {

    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
