/*
 * Plays a single video full screen in landscape from the address and start position passed in the
 * launching intent. It shows a title and share bar that appears and hides together with the
 * player's controller bar. Playback runs through the shared MediaHandler, which is paused and
 * resumed with the activity's lifecycle. Every exit path goes through finish, which returns the
 * current position and a play state to the caller.
 */
package com.zenmelia.ax.ui.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.commons.NetWorkUtil;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.commons.video.MediaHandler;
import com.zenmelia.ax.commons.video.VideoMediaController;
import com.zenmelia.ax.commons.video.VideoPlayerView;
import com.zenmelia.zenmelia.R;
import com.welbetor.mysharelibrary.ShareObject;
import com.welbetor.mysharelibrary.ShareUtilsNews;

/**
 * 单页视频播放
 */
public class VideoFullActivity extends BaseActivity implements View.OnClickListener {
    private VideoPlayerView mVideo;
    private String info;
    private String videoTitle;
    private LinearLayout shareBar; // 分享栏
    private TextView title; // 标题
    private ImageView quitButton; // 退出按钮
    private ImageView shareButton; // 分享按钮
    private ShareObject mShareObject; // 分享数据来源
    //video状态：-1.初始 0.结束 1.暂停 2.播放
    private int state = -1;

    private ShareUtilsNews msShareUtils; // 分享弹框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes ahead of the
        // layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_full);
        mVideo = (VideoPlayerView) findViewById(R.id.video);
        shareBar = (LinearLayout) findViewById(R.id.title_bar);
        // The title id is taken from another module's R class, not the app's own.
        title = (TextView) findViewById(cn.zalravio.widget.R.id.title);
        quitButton = (ImageView) findViewById(R.id.back_button);
        shareButton = (ImageView) findViewById(R.id.share_button);
        quitButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        msShareUtils = ShareUtilsNews.getInstance();

        info = getIntent().getStringExtra("video"); // 视频地址
        videoTitle = getIntent().getStringExtra("title"); // 视频标题
        if (!TextUtils.isEmpty(videoTitle)) {
            title.setText(videoTitle);
        }
        // The share data is a Serializable extra and may be absent, which is why onClick checks it
        // for null.
        mShareObject = (ShareObject) getIntent().getExtras().getSerializable("shareObject");
        // 视频的加载、播放
        mVideo.loadAndPlay(MediaHandler.getInstance(), info, getIntent().getExtras().getInt("position"), true);
        // 全屏的播放控制
        mVideo.setPageType(VideoMediaController.PageType.EXPAND);
        mVideo.setVideoPlayCallback(new VideoPlayerView.VideoPlayCallbackImpl() {
            @Override
            public void onSwitchPageType() { // 横屏时退出
                // onCreate requested landscape, so switching the page type here normally closes
                // the screen.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    finish();
                }
            }

            @Override
            public void onPlayFinish() {  // 播放结束
                state = 0;
                finish();
            }

            @Override
            public void onCloseVideo() { // 关闭
                finish();
            }
        });
        // The share bar mirrors the controller bar: shown with it and gone (not just invisible)
        // when it hides.
        mVideo.setControllerBarStateChange(new VideoPlayerView.OnControllerBarStateChange() {
            @Override
            public void onStateChange(boolean isShow) {
                shareBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void finish() {
        // The reported state is recomputed from the player at exit. For example, if the video is
        // paused when the back button is pressed, the caller receives state 1.
        state = MediaHandler.getInstance().isPlaying() ? 2 : 1;
        Intent intent = new Intent();
        // The caller can use this position, together with the state, to continue playback at the
        // same point.
        intent.putExtra("position", mVideo.getCurrentPosition());
        intent.putExtra("state", state);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public boolean shake() {
        return false;
    }

    @Override
    protected void onPause() {
        // MediaHandler is paused through a static call, so playback stops whenever this activity
        // leaves the foreground.
        state = 1;
        MediaHandler.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        state = 2;
        MediaHandler.resume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button: // 关闭
                finish();
                break;
            case R.id.share_button: // 分享
                // Sharing needs network access. Without it, a busy-service toast is shown instead.
                if (NetWorkUtil.isNetWorkEnable()) {
                    if(mShareObject!=null&&msShareUtils!=null){
                        msShareUtils.setPlateformMy(mShareObject,this);
                    }
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.service_busy));
                }
                break;
            default:
                break;
        }
    }
}
