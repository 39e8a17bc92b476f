/*
 * A music-picking screen with a list and two source buttons that hands all behaviour to
 * MusicPresenter. onCreate binds the views and starts the presenter, and the two buttons and the
 * submit menu item call presenter methods. onResume, onPause and onDestroy are passed on to the
 * presenter. The presenter reaches the views back through the IMusicView getters, and the progress
 * dialog is the one piece of state the activity keeps itself.
 */
package com.zenmelia.zenmelia.activity.video.music;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.video.music.DaggerMusicPresenterComponent;
import com.zenmelia.zenmelia.pmodule.video.music.MusicPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.video.music.IMusicView;
import com.zenmelia.zenmelia.presenter.presenter.video.music.MusicPresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Cuts a piece of music for a video: online or device music, a track previewed while its start is
 * moved, and "done" (the toolbar menu) returns the cut piece (extras "path", "startTime",
 * "endTime").
 */
public class MusicActivity extends BaseActivity implements IMusicView {

    /**
     * Set by the Dagger component built in setupActivityComponent. initUI and every callback use
     * it, so it must be injected before onCreate reaches initUI.
     */
    @Inject MusicPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_video_music_net) TextView mOnlineMusicBtn;
    @Bind(R.id.activity_video_music_local) TextView mLocalMusicBtn;
    @Bind(R.id.activity_music_list) RecyclerView mMusicList;

    /**
     * Only one dialog is tracked at a time. showLoading replaces this reference only when there is
     * none or the current one is no longer showing.
     */
    private ProgressDialog mDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        // Pushes the toolbar's content down by the status bar height. Left, right and bottom
        // padding are set to 0, which replaces any padding from the layout.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("音乐", mToolbar, mTitleTextView);
        // The listeners come first: the presenter's initUI clicks the online button.
        setOnClick();
        mPresenter.initUI();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // throttleFirst lets the first click through and drops any further ones for 500 ms, so a
        // quick double tap calls onlineMusic once.
        RxView.clicks(mOnlineMusicBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.onlineMusic());
        RxView.clicks(mLocalMusicBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.localMusic());
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Only the submit item of R.menu.menu_report is handled here, and returning true marks it
        // as consumed. Every other item goes to the superclass.
        if (item.getItemId() == R.id.action_submit) {
            mPresenter.done();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMusicPresenterComponent.builder()
                .appComponent(appComponent)
                .musicPresenterModule(new MusicPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override protected void onPause() {
        // The presenter hears of pause and destroy before the superclass does. This is the reverse
        // of onResume, where the superclass goes first.
        mPresenter.onPause();
        super.onPause();
    }

    @Override protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public RecyclerView getMusicList() {
        return mMusicList;
    }

    @Override public TextView getLocalMusicBtn() {
        return mLocalMusicBtn;
    }

    @Override public TextView getOnlineMusicBtn() {
        return mOnlineMusicBtn;
    }

    @Override public void showLoading() {
        if (mDialog == null || !mDialog.isShowing()) {
            // The dialog is shown with cancelable false, so the user cannot close it with back,
            // and hideLoading has to follow every showLoading.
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
