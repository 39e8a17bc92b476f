/*
 * Entry screen of the author flow, with no presenter. initUI reads the stored account type once,
 * shows either the register and upgrade buttons or the article and video buttons, and wires each
 * click to the next screen. Register and upgrade start their first step for a result, and a
 * RESULT_OK under REQUEST_MEDIA closes this screen as well. The loading and error callbacks of
 * IMediaMainView do nothing.
 */
package com.zenmelia.zenmelia.activity.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.news.NewsClassifyActivity;
import com.zenmelia.zenmelia.activity.video.publish.TCVideoPublishActivity;
import com.zenmelia.zenmelia.activity.web.WebActivity;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.presenter.iview.media.IMediaMainView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * The self-media entry of the home feed: register a new author account, or upgrade the logged-in
 * account to an author. An account that already is an author (type 2) posts an article or sets up
 * a video from here.
 * It has no presenter, so no component is built.
 */
public class MediaMainActivity extends BaseActivity implements IMediaMainView {

    /**
     * Account type value that marks an author; any other stored value counts as a non-author.
     */
    private static final int TYPE_MEDIA = 2;
    /**
     * Register and upgrade share this code, so onActivityResult can't tell which flow finished,
     * and either one closes this screen.
     */
    private static final int REQUEST_MEDIA = 1001;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_media_main_register) RelativeLayout mRegisterBtn;
    @Bind(R.id.activity_media_main_upgrade) RelativeLayout mUpgradeBtn;
    @Bind(R.id.activity_media_main_article) RelativeLayout mArticleBtn;
    @Bind(R.id.activity_media_main_video) RelativeLayout mVideoBtn;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_main);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("自媒体", mToolbar, mTitleTextView);
        // Read only once, so a type change while this screen is open shows only after the screen
        // is recreated.
        boolean isMedia = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingType() == TYPE_MEDIA;
        // The two pairs exclude each other: type 2 shows article and video, and any other type
        // shows register and upgrade.
        mRegisterBtn.setVisibility(isMedia ? View.GONE : View.VISIBLE);
        mUpgradeBtn.setVisibility(isMedia ? View.GONE : View.VISIBLE);
        mArticleBtn.setVisibility(isMedia ? View.VISIBLE : View.GONE);
        mVideoBtn.setVisibility(isMedia ? View.VISIBLE : View.GONE);
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        RxView.clicks(mRegisterBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> toActivityMediaRegister1());
        // Only the upgrade is gated by tokenVerify; register opens without that check.
        RxView.clicks(mUpgradeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Upgrading turns the logged-in account into an author account.
            if (tokenVerify()) {
                toActivityMediaUpgrade1();
            }
        });
        RxView.clicks(mArticleBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                startActivity(new Intent(this, NewsClassifyActivity.class)));
        // Opens the video publishing screen directly, with no extras.
        RxView.clicks(mVideoBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                startActivity(new Intent(this, TCVideoPublishActivity.class)));
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override public void toActivityMediaRegister1() {
        // Started for a result, so onActivityResult learns when the flow reports RESULT_OK.
        startActivityForResult(new Intent(this, ActivityMediaRegister1.class), REQUEST_MEDIA);
    }

    @Override public void toActivityMediaUpgrade1() {
        startActivityForResult(new Intent(this, ActivityMediaUpgrade1.class), REQUEST_MEDIA);
    }

    /**
     * The value is the address of the page to show.
     */
    @Override public void toWebActivity(String title) {
        Intent intent = new Intent(this, WebActivity.class);
        // The value is sent under the extra key url.
        intent.putExtra("url", title);
        startActivity(intent);
    }

    /**
     * A completed application closes the whole self-media flow.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or any other request code keeps this screen open.
        if (requestCode == REQUEST_MEDIA && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showFailedError() {

    }
}
