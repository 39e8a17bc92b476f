/*
 * Shows one tab of a video list. It inflates its layout once, injects a presenter, binds the list,
 * empty text and loading views, and passes the tab id to the presenter. The presenter then drives
 * the screen through the view callbacks here: it asks for the list and empty views, shows or hides
 * the loading indicator, reads the tab type, and calls back to open a video detail screen or a
 * user page. Taps on the empty text ask the presenter to reload.
 */
package com.zenmelia.zenmelia.fragment.video.f1;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;
import com.zenmelia.zenmelia.activity.video.VideoInfoScrollActivity;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.fragment.base.lazy.LazyLoadFragment;
import com.zenmelia.zenmelia.pcomponent.video.DaggerFragmentVideoDefaultPresenterComponent;
import com.zenmelia.zenmelia.pmodule.video.FragmentVideoDefaultPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.video.f1.IVideoDefaultView;
import com.zenmelia.zenmelia.presenter.presenter.video.f1.VideoFragmentDefaultPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 视频Fragment（数据页面）
 */
public class FragmentVideoDefault extends LazyLoadFragment implements IVideoDefaultView{
    public static final String TAG="FragmentVideoDefault";

    private int mTabId;

    private String mTabName;

    private int mTabType;

    @Inject
    VideoFragmentDefaultPresenter mPresenter;

    @Bind(R.id.fragment_video_default_list)
    XRecyclerView mRecyclerView;

    @Bind(R.id.text_empty)
    TextView mEmpty;

    @Bind(R.id.fragment_video_default_list_loading)
    AVLoadingIndicatorView mLoading;

    private boolean isPrepared;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_default;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in the inherited mMainView, so a later call returns the same
        // tree, and initUI (with its injection and binding) runs only on the first call.
        if (mMainView == null) {
            mMainView = inflater.inflate(getLayoutId(), container, false);
            initUI(mMainView);
        }
        return mMainView;
    }

    public static FragmentVideoDefault newInstance(String index) {
        Bundle args = new Bundle();
        args.putString("video1", index);
        FragmentVideoDefault fragment = new FragmentVideoDefault();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI(View mMainView) {
        // Injection comes first because mPresenter is used further down. Binding has to happen
        // before mRecyclerView and mEmpty are touched.
        setupActivityComponent(BaseApplication.get(getActivity()).getAppComponent());
        ButterKnife.bind(this, mMainView);

        Bundle bundle = getArguments();
        // With no arguments, the tab id and type stay 0 and the name stays null. With arguments
        // that lack a key, the defaults are 0, "" and 0.
        if (bundle!=null) {
            mTabId = bundle.getInt("tabItemId", 0);
            mTabName = bundle.getString("tabItemName", "");
            mTabType= bundle.getInt("tabItemType",0);
        }
        mRecyclerView.setFocusable(false);

        mPresenter.initUI(mTabId);

        // The ready flag is set before lazyLoad runs, because lazyLoad checks it.
        isPrepared=true;
        lazyLoad();

        setOnClick();
    }

    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerFragmentVideoDefaultPresenterComponent.builder().appComponent(appComponent).
                fragmentVideoDefaultPresenterModule(new FragmentVideoDefaultPresenterModule(this)).build().inject(this);
    }

    @Override
    protected void setOnClick() {
        // throttleFirst passes the first tap and drops further taps for the next 500 ms. Taps at
        // 0, 200 and 600 ms trigger reload at 0 and 600 ms.
        RxView.clicks(mEmpty).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            mPresenter.reload();
        });
    }

    @Override
    public void showLoading() {
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.hide();
    }

    @Override
    public void showFailedError() {

    }

    @Override
    public XRecyclerView getRecyclerView(){
        return mRecyclerView;
    }

    @Override
    public TextView getEmptyView() {
        return mEmpty;
    }

    @Override
    public void toVideoInfoActivity(int videoId, String param) {
        Intent intent=new Intent(getActivity(), VideoInfoScrollActivity.class);
        intent.putExtra("videoId",videoId);
        // The type extra is fixed at 1 for every video opened from this list.
        intent.putExtra("type",1);
        intent.putExtra("param",param);
        startActivity(intent);
    }

    @Override
    public void toPersonalActivity(String userId) {
        Intent intent=new Intent(getActivity(), PersonalMediaActivity.class);
        intent.putExtra("userId",userId);
        startActivity(intent);
    }

    @Override
    public int getTabType() {
        return mTabType;
    }

    @Override
    protected void lazyLoad(){
        // Once prepared, each call flips the inherited isVisible: true becomes false and false
        // becomes true. Before preparation it is always set to true.
        if (isPrepared&&isVisible){
            isVisible=false;
            return;
        }
        isVisible=true;
    }
}
