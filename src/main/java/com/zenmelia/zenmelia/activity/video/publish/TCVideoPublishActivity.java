/*
 * A publish settings screen that leaves the class picker to VideoPublishPresenter and opens the
 * two music screens itself. A click on the music row starts VideoMusicActivity under
 * REQUEST_MUSIC, and a click on the cut row starts MusicActivity under REQUEST_MUSIC_CUT.
 * onActivityResult writes what comes back into mMusicText. The presenter loads picker data during
 * initUI and later opens the picker from the type row, reading the row and its label through the
 * IVideoPublishView getters.
 */
package com.zenmelia.zenmelia.activity.video.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.video.music.MusicActivity;
import com.zenmelia.zenmelia.activity.video.music.VideoMusicActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.pcomponent.video.publish.DaggerVideoPublishPresenterComponent;
import com.zenmelia.zenmelia.pmodule.video.publish.VideoPublishPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.video.publish.IVideoPublishView;
import com.zenmelia.zenmelia.presenter.presenter.video.publish.VideoPublishPresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import cn.qqtheme.framework.widget.WheelView;

import javax.inject.Inject;

/**
 * Settings of a short video to publish: its class, picked in two levels from the server's
 * publish classes, and its background music, chosen from the music list or cut from a track.
 */
public class TCVideoPublishActivity extends BaseActivity implements IVideoPublishView {

    /**
     * Request codes that tell onActivityResult which music screen answered. They only need to
     * differ from each other and from any other request this activity starts.
     */
    private static final int REQUEST_MUSIC = 1001;
    private static final int REQUEST_MUSIC_CUT = 1002;

    @Inject VideoPublishPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_video_publish_type_btn) RelativeLayout mTypeLin;
    @Bind(R.id.activity_video_publish_type) TextView mTypeText;
    @Bind(R.id.activity_video_publish_music_btn) RelativeLayout mMusicBtn;
    @Bind(R.id.activity_video_publish_music_cut_btn) RelativeLayout mMusicCutBtn;
    @Bind(R.id.activity_video_publish_music) TextView mMusicText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_publish);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("发布视频", mToolbar, mTitleTextView);
        // initPickerData runs before setOnClick, so a tap on the type row can never reach
        // showPicker before this call.
        mPresenter.initPickerData();
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        RxView.clicks(mTypeLin).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.showPicker());
        // startActivityForResult returns the chosen track to onActivityResult with requestCode
        // REQUEST_MUSIC. Throttling keeps a double tap from opening two screens.
        RxView.clicks(mMusicBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                startActivityForResult(new Intent(this, VideoMusicActivity.class), REQUEST_MUSIC));
        RxView.clicks(mMusicCutBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                startActivityForResult(new Intent(this, MusicActivity.class), REQUEST_MUSIC_CUT));
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerVideoPublishPresenterComponent.builder()
                .appComponent(appComponent)
                .videoPublishPresenterModule(new VideoPublishPresenterModule(this))
                .build()
                .inject(this);
    }

    /**
     * The music list returns the track's "name" and "path"; the cut returns the piece's "path"
     * (none when no track was chosen).
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or a result with no Intent, leaves the current music text unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_MUSIC) {
            String name = data.getStringExtra("name");
            // When StringUtil.isNullString accepts the name, the path is shown instead, so a track
            // with no name still appears by its file path.
            mMusicText.setText(StringUtil.isNullString(name) ? data.getStringExtra("path") : name);
        } else if (requestCode == REQUEST_MUSIC_CUT) {
            String path = data.getStringExtra("path");
            // For the cut, a path that isNullString accepts shows 无, so a cut with no path
            // replaces the row's text instead of leaving an empty label.
            mMusicText.setText(StringUtil.isNullString(path) ? "无" : path);
        }
    }

    @Override public RelativeLayout getTypeLin() {
        return mTypeLin;
    }

    /**
     * The class is picked in the presenter's picker dialog, so the screen has no wheels of its
     * own.
     */
    @Override public WheelView getType1() {
        return null;
    }

    /**
     * Returns null, the same as getType1, so callers of IVideoPublishView get no wheel views from
     * this screen.
     */
    @Override public WheelView getType2() {
        return null;
    }

    @Override public TextView getTypeText() {
        return mTypeText;
    }

    @Override public Activity getActivity() {
        return this;
    }

    /**
     * The loading and error callbacks do nothing, so presenter requests on this screen run without
     * a dialog or an error message.
     */
    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showFailedError() {

    }
}
