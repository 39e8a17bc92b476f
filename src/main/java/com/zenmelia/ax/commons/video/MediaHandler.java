package com.zenmelia.ax.commons.video;

import android.media.MediaPlayer;

/**
 * The one media player of the full-screen video page, shared so that the page can pause and
 * resume it from its lifecycle.
 */
public class MediaHandler {

    /**
     * Created lazily and kept for the life of the process. The player is never released here.
     */
    private static MediaHandler sInstance;
    private final MediaPlayer mPlayer = new MediaPlayer();
    /**
     * Set by VideoPlayerView's prepared listener and cleared on each load. isPlaying and resume
     * touch the player only once it is prepared.
     */
    private boolean mPrepared = false;
    /**
     * True only when pause() itself stopped playback, so resume() never starts a video the user
     * paused with the button.
     */
    private boolean mPausedByLifecycle = false;

    public static synchronized MediaHandler getInstance() {
        if (sInstance == null) {
            sInstance = new MediaHandler();
        }
        return sInstance;
    }

    MediaPlayer getPlayer() {
        return mPlayer;
    }

    void setPrepared(boolean prepared) {
        this.mPrepared = prepared;
    }

    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    /**
     * Pauses a playing video (when the page leaves the foreground).
     */
    public static void pause() {
        MediaHandler handler = getInstance();
        if (handler.isPlaying()) {
            handler.mPlayer.pause();
            handler.mPausedByLifecycle = true;
        }
    }

    /**
     * Plays on a video that pause() stopped.
     */
    public static void resume() {
        MediaHandler handler = getInstance();
        if (handler.mPrepared && handler.mPausedByLifecycle) {
            handler.mPlayer.start();
        }
        // Cleared in every case, so a second resume() does nothing.
        handler.mPausedByLifecycle = false;
    }
}
