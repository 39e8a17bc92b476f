/*
 * Presenter for a home tab that adds no header of its own. Refresh, load-more, reload and UI setup
 * are all handed unchanged to the shared home base presenter, which holds the view and interactor.
 */
package com.zenmelia.zenmelia.presenter.presenter.home.f1;

import com.zenmelia.zenmelia.model.interactor.home.HomeInteractor;
import com.zenmelia.zenmelia.presenter.ipresenter.home.IHomeFragmentDefaultPresenter;
import com.zenmelia.zenmelia.presenter.iview.home.f1.IHomeDefaultView;
import com.zenmelia.zenmelia.presenter.presenter.home.base.HomeBasePresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HomeFragmentDefaultPresenter extends HomeBasePresenter implements IHomeFragmentDefaultPresenter,
        XRecyclerView.LoadingListener {

    private static final String TAG = "HomeFragmentDefaultPresenter";
    private IHomeDefaultView mView;

    public HomeFragmentDefaultPresenter(IHomeDefaultView iView, HomeInteractor interactor) {
        super(iView, interactor);
        mView = iView;
    }

    @Override
    public void initUI(int tabId, int tabModule, int tabType) {
        super.initUI(tabId, tabModule, tabType);
    }

    @Override
    protected void addHeader(int module) {
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

}
