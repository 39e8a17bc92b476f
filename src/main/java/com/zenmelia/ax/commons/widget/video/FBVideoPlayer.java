/*
 * Shows one video in a VideoView with a title, a start/pause button and a share button laid over
 * it, all built in code, and tracks playback in the inherited currentState field. setUp stores the
 * address and title and resets to the normal state. A tap on the start button then pauses, resumes
 * or starts preparing, depending on that state, and may first ask about mobile data. prepare
 * releases any other FBVideoPlayer that JCVideoPlayerManager holds as current, takes that slot and
 * loads the path. The MediaPlayer callbacks then move the state to playing, finished or error, and
 * setState keeps the button icon in step.
 */
package com.zenmelia.ax.commons.widget.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenmelia.ax.commons.utils.NetWorkUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

/**
 * The app's video player: a video with its title, a start/pause button and a share button.
 * States (currentState): 0 normal, 1 preparing, 2 playing, 5 paused, 6 finished, 7 error. Off
 * Wi-Fi it asks once before playing, unless WIFI_TIP_DIALOG_SHOWED is already true.
 */
public class FBVideoPlayer extends JCVideoPlayer {

    /**
     * Values written into the inherited currentState; setState is the only writer in this class,
     * and only PLAYING shows the pause icon.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Orientation of the full-screen player. */
    public static int FULLSCREEN_ORIENTATION = 4;
    /** Whether the "not on Wi-Fi" question was already answered. */
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;

    /**
     * A tap on the share button with no listener registered is dropped; the player does nothing
     * else on share.
     */
    public interface OnShareButtonClickListener {
        void onShareButtonClick(View v);
    }

    private VideoView mVideoView;
    private TextView mTitleView;
    private ImageView mShareButton;
    private OnShareButtonClickListener mShareListener;
    /**
     * Never null, because setUp turns null into the empty string; an empty value makes a start tap
     * go to the error state instead of preparing.
     */
    private String mUrl = "";

    public FBVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public FBVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        // 8 dp in pixels: on a screen of density 2.0 this gives 16 px, cut to an int.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        mTitleView.setPadding(padding, padding, padding, padding);
        addView(mTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        // Replaces the inherited startButton; setState changes its image, so it must exist before
        // setState is first called below.
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartButtonClick();
            }
        });

        mShareButton = new ImageView(context);
        mShareButton.setImageResource(android.R.drawable.ic_menu_share);
        addView(mShareButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mShareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareListener != null) {
                    mShareListener.onShareButtonClick(v);
                }
            }
        });

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts only if the state is still PREPARING; if release or setUp reset
                // the state while loading, the prepared video stays stopped.
                if (currentState == CURRENT_STATE_PREPARING) {
                    mVideoView.start();
                    setState(CURRENT_STATE_PLAYING);
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(CURRENT_STATE_AUTO_COMPLETE);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so the completion listener is not
                // called afterwards and FINISHED does not overwrite ERROR.
                setState(CURRENT_STATE_ERROR);
                return true;
            }
        });
        // Page mode until setUp gives a screen.
        currentScreen = 0;
        setState(CURRENT_STATE_NORMAL);
    }

    public void registerOnShareButtonClickListener(OnShareButtonClickListener listener) {
        this.mShareListener = listener;
    }

    /**
     * Sets the video: its address, the screen mode (0 in a list or page, 2 full screen) and its
     * title (objects[0]). It starts in the normal state, not playing.
     */
    public boolean setUp(String url, int screen, Object... objects) {
        // Stops any earlier video so it does not keep playing under the new title.
        mVideoView.stopPlayback();
        mUrl = url == null ? "" : url;
        currentScreen = screen;
        // For example, setUp(url, 0, "Clip") shows "Clip", while a missing, null or empty objects
        // array shows an empty title.
        mTitleView.setText(objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    private void onStartButtonClick() {
        // PLAYING pauses and PAUSE resumes; every other state (normal, preparing, finished, error)
        // prepares the video again from the start.
        switch (currentState) {
            case CURRENT_STATE_PLAYING:
                mVideoView.pause();
                setState(CURRENT_STATE_PAUSE);
                break;
            case CURRENT_STATE_PAUSE:
                mVideoView.start();
                setState(CURRENT_STATE_PLAYING);
                // A paused player may have lost the manager's slot, so it registers again; the
                // next player's prepare can then release this one.
                JCVideoPlayerManager.setCurrentJcvd(this);
                break;
            default:
                if (mUrl.length() == 0) {
                    setState(CURRENT_STATE_ERROR);
                    return;
                }
                if (!WIFI_TIP_DIALOG_SHOWED && !NetWorkUtil.isWifiAvailable()) {
                    new AlertDialog.Builder(getContext())
                            .setMessage("您当前不是Wi-Fi网络，继续播放将使用手机流量")
                            .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The flag is set only on the positive button, so Cancel
                                    // leaves it false and the question comes back on the next tap.
                                    WIFI_TIP_DIALOG_SHOWED = true;
                                    prepare();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                    // Preparation waits for the answer, and the state stays as it was.
                    return;
                }
                prepare();
                break;
        }
    }

    private void prepare() {
        JCVideoPlayer current = JCVideoPlayerManager.getCurrentJcvd();
        // Only a different FBVideoPlayer is released; another kind of JCVideoPlayer held as
        // current is replaced in the slot without being stopped.
        if (current instanceof FBVideoPlayer && current != this) {
            ((FBVideoPlayer) current).release();
        }
        JCVideoPlayerManager.setCurrentJcvd(this);
        // PREPARING must be set before setVideoPath, because onPrepared starts playback only in
        // that state.
        setState(CURRENT_STATE_PREPARING);
        mVideoView.setVideoPath(mUrl);
    }

    /**
     * Stops the video and goes back to the normal state.
     */
    public void release() {
        mVideoView.stopPlayback();
        setState(CURRENT_STATE_NORMAL);
        // The slot is cleared only if it holds this player, so releasing a player that is not
        // current leaves another's registration in place.
        if (JCVideoPlayerManager.getCurrentJcvd() == this) {
            JCVideoPlayerManager.setCurrentJcvd(null);
        }
    }

    /**
     * Back key: a full-screen player goes back to its page and consumes the key (true);
     * otherwise false.
     */
    public boolean backPress() {
        // Only the field changes here: 2 becomes 0; any other value leaves the key to the caller.
        if (currentScreen == 2) {
            currentScreen = 0;
            return true;
        }
        return false;
    }

    private void setState(int state) {
        currentState = state;
        startButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
