/*
 * Shows the favorite-forum tab as a fragment that inflates a fixed layout and then wires itself up
 * in initUI. A Dagger component built from the application's AppComponent injects the presenter,
 * ButterKnife binds the views, and click setup runs last. The fragment hands itself to the
 * presenter module as its IFavoriteView, and its loading, hiding and error hooks have empty
 * bodies.
 */
package com.zenmelia.zenmelia.fragment.forum.favorite;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.fragment.base.BaseFragment;
import com.zenmelia.zenmelia.pcomponent.forum.favorite.DaggerFavoriteForumPresenterComponent;
import com.zenmelia.zenmelia.pmodule.forum.favorite.FavoriteForumPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.forum.favorite.IFavoriteView;
import com.zenmelia.zenmelia.presenter.presenter.forum.favorite.FavoriteForumPresenter;

import javax.inject.Inject;

public class FavoriteFragment extends BaseFragment implements IFavoriteView {
    /**
     * Log tag passed to LogUtils in the lifecycle callbacks.
     */
    public static final String TAG = "FavoriteFragment";
    @Inject
    FavoriteForumPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_favorite;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreateView");
        // The view is inflated again on every call and not reused. attachToRoot is false because
        // the fragment manager attaches the returned view to the container itself.
        mMainView = inflater.inflate(getLayoutId(), container, false);
        initUI(mMainView);
        return mMainView;
    }

    /**
     * The index goes into the arguments bundle under the key "index". The framework keeps that
     * bundle when it recreates the fragment, unlike constructor parameters.
     */
    public static FavoriteFragment newInstance(int index) {
        FavoriteFragment f = new FavoriteFragment();
        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initUI(View mMainView) {
        // Injection has to run before anything touches mPresenter. getActivity() is attached at
        // this point because initUI is only reached from onCreateView.
        setupActivityComponent(BaseApplication.get(getActivity()).getAppComponent());
        ButterKnife.bind(this, mMainView);
        setOnClick();
    }

    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds a new component on each call and fills this fragment's @Inject fields, passing
        // the fragment into the presenter module as the view.
        DaggerFavoriteForumPresenterComponent.builder()
                .appComponent(appComponent)
                .favoriteForumPresenterModule(new FavoriteForumPresenterModule(this))
                .build().inject(this);
    }

    @Override
    protected void setOnClick() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailedError() {

    }
}
