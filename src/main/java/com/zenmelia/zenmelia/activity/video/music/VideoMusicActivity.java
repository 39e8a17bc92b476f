/*
 * A screen with two tabs of music lists, run by VideoMusicPresenter. initUI binds the views and
 * starts the presenter, and the tab labels switch the presenter's state. The presenter reads the
 * labels and lists through the IVideoMusicView getters. Playback is held by the presenter: the
 * activity pauses it when the screen leaves the foreground and releases it on destroy.
 */
package com.zenmelia.zenmelia.activity.video.music;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.video.music.DaggerVideoMusicPresenterComponent;
import com.zenmelia.zenmelia.pmodule.video.music.VideoMusicPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.video.music.IVideoMusicView;
import com.zenmelia.zenmelia.presenter.presenter.video.music.VideoMusicPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Background music for a video: the server's music list and the music on the device, in two tabs.
 * A tap plays a track, a second tap pauses it; "use" on a device track returns it as the result
 * (extras "path", "duration", "name").
 */
public class VideoMusicActivity extends BaseActivity implements IVideoMusicView {

    /**
     * Injected through setupActivityComponent. It is used from initUI on, so injection must come
     * before onCreate calls initUI.
     */
    @Inject VideoMusicPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_video_music_net) TextView mTvNet;
    @Bind(R.id.activity_video_music_local) TextView mTvLocal;
    @Bind(R.id.activity_video_music_net_list) XRecyclerView mRvNet;
    @Bind(R.id.activity_video_music_local_list) XRecyclerView mRvLocal;

    private ProgressDialog mDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_music);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("选择音乐", mToolbar, mTitleTextView);
        // Runs before setOnClick, so the tab listeners are not yet attached while the presenter
        // sets up its first state.
        mPresenter.initUI();
        setOnClick();
    }

    /**
     * State 1 shows the device's music, any other the server's.
     */
    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // throttleFirst drops taps that come within 500 ms of the first one, so a quick double tap
        // switches the tab only once.
        RxView.clicks(mTvNet).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.changeTvState(0));
        RxView.clicks(mTvLocal).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.changeTvState(1));
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerVideoMusicPresenterComponent.builder()
                .appComponent(appComponent)
                .videoMusicPresenterModule(new VideoMusicPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override protected void onPause() {
        // playerPause is also part of IVideoMusicView. Both routes end in mPresenter.playerPause,
        // so leaving the foreground stops playback.
        playerPause();
        super.onPause();
    }

    @Override protected void onDestroy() {
        // The player is released through the presenter before the superclass tears down the
        // activity.
        mPresenter.playerRelease();
        super.onDestroy();
    }

    @Override public TextView getTvLocal() {
        return mTvLocal;
    }

    @Override public TextView getTvNet() {
        return mTvNet;
    }

    @Override public XRecyclerView getRvLocal() {
        return mRvLocal;
    }

    @Override public XRecyclerView getRvNet() {
        return mRvNet;
    }

    @Override public void playerPause() {
        mPresenter.playerPause();
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public void showLoading() {
        // A new dialog is shown only when none exists or the previous one is hidden. cancelable is
        // false, so only hideLoading closes it.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = ProgressDialog.show(this, null, "请稍候...", true, false);
        }
    }

    @Override public void hideLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override public void showFailedError() {

    }
}
