/*
 * Stand-in for com.xiao.nicevideoplayer.NiceVideoPlayerManager (NiceVideoPlayer 1.x, not served by
 * any registry): remembers the one current player. Nothing plays in the stand-in, so suspending and
 * resuming have nothing to do.
 */
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mVideoPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    /**
     * Only forgotten here; the library releases the player first.
     */
    public void releaseNiceVideoPlayer() {
        mVideoPlayer = null;
    }

    public void suspendNiceVideoPlayer() {
    }

    public void resumeNiceVideoPlayer() {
    }
}
