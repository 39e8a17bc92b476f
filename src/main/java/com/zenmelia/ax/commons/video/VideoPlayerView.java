/*
 * Stacks a full-size SurfaceView and a bottom control bar, and drives the player of the
 * MediaHandler passed to loadAndPlay. The surface callback and loadAndPlay each hand the current
 * surface holder to the player, so the display is attached whichever of the two happens first.
 * Taps made before the player is prepared are kept in mPlayPending and acted on in onPrepared;
 * mPrepared and the handler's prepared flag are set together there and cleared together on each
 * load.
 */
package com.zenmelia.ax.commons.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Video surface with a control bar, playing through the shared {@link MediaHandler}. A tap on the
 * video shows or hides the bar (reported to OnControllerBarStateChange); the bar's page-type
 * button, the end of the video and a failed load are reported to VideoPlayCallbackImpl.
 */
public class VideoPlayerView extends FrameLayout {

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }

    public interface OnControllerBarStateChange {
        void onStateChange(boolean isShow);
    }

    private final SurfaceView mSurfaceView;
    private final VideoMediaController mController;
    private MediaHandler mHandler;
    private VideoPlayCallbackImpl mCallback;
    private OnControllerBarStateChange mBarStateChange;
    private SurfaceHolder mHolder;
    /**
     * Last position read from the player, returned when the player cannot report one; 0 until the
     * first successful read.
     */
    private int mCurrentPosition = 0;
    /**
     * True once the current load is prepared; until then the play button only toggles
     * mPlayPending, a request to start as soon as preparation ends.
     */
    private boolean mPrepared;
    private boolean mPlayPending;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mController = new VideoMediaController(context);
        addView(mController, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Kept so a later loadAndPlay can attach a surface that already exists; a surface
                // created after loading is attached right here.
                mHolder = holder;
                if (mHandler != null) {
                    mHandler.getPlayer().setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mHolder = null;
            }
        });
        mSurfaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = mController.getVisibility() != VISIBLE;
                mController.setVisibility(show ? VISIBLE : GONE);
                if (mBarStateChange != null) {
                    mBarStateChange.onStateChange(show);
                }
            }
        });
        mController.playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandler == null) {
                    return;
                }
                // Three cases: a playing video pauses; before preparation a tap flips the pending
                // request, so a second tap cancels it and the icon shows what will happen; a
                // prepared, stopped player starts.
                if (mHandler.isPlaying()) {
                    mHandler.getPlayer().pause();
                    mController.setPlaying(false);
                } else if (!mPrepared) {
                    mPlayPending = !mPlayPending;
                    mController.setPlaying(mPlayPending);
                } else {
                    mHandler.getPlayer().start();
                    mController.setPlaying(true);
                }
            }
        });
        mController.pageTypeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onSwitchPageType();
                }
            }
        });
    }

    /**
     * Loads the video at url into the handler's player, seeks to position (ms) and starts it when
     * autoPlay is true.
     */
    public void loadAndPlay(final MediaHandler handler, String url, final int position, final boolean autoPlay) {
        mHandler = handler;
        final MediaPlayer player = handler.getPlayer();
        // reset returns the shared player to its idle state, the only state in which setDataSource
        // is accepted, so the same player can load a new url after an earlier one.
        player.reset();
        handler.setPrepared(false);
        mPrepared = false;
        mPlayPending = false;
        // The listeners are set on the shared player, so each load replaces those of any earlier
        // view; the view that loaded last gets the callbacks.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                handler.setPrepared(true);
                mPrepared = true;
                // A tap made while preparing starts the video even when autoPlay is false.
                boolean play = autoPlay || mPlayPending;
                mPlayPending = false;
                // Seeks before starting, so with position 15000 playback begins at 15 s; 0 or less
                // starts from the beginning.
                if (position > 0) {
                    mp.seekTo(position);
                }
                if (play) {
                    mp.start();
                }
                mController.setPlaying(play);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mController.setPlaying(false);
                if (mCallback != null) {
                    mCallback.onPlayFinish();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mCallback != null) {
                    mCallback.onCloseVideo();
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
        try {
            player.setDataSource(url);
            // Without a surface yet, the surface callback attaches it once it is created.
            if (mHolder != null) {
                player.setDisplay(mHolder);
            }
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            if (mCallback != null) {
                mCallback.onCloseVideo();
            }
        }
    }

    public void setPageType(VideoMediaController.PageType pageType) {
        mController.setPageType(pageType);
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        this.mCallback = callback;
    }

    public void setControllerBarStateChange(OnControllerBarStateChange stateChange) {
        this.mBarStateChange = stateChange;
    }

    /**
     * The play position in ms (the last known one when the player is not ready).
     */
    public int getCurrentPosition() {
        // Before any load there is no player to ask, so the cached value (0 at first) is returned.
        if (mHandler != null) {
            try {
                mCurrentPosition = mHandler.getPlayer().getCurrentPosition();
            } catch (IllegalStateException e) {
                // keeps the last known position
            }
        }
        return mCurrentPosition;
    }
}
