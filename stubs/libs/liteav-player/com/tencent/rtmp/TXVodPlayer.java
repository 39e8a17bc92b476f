/*
 * Stand-in for com.tencent.rtmp.TXVodPlayer (Tencent LiteAV SDK; the served aar needs its native
 * libraries and cannot run on a desktop JVM). It decodes nothing and shows no picture: it keeps the
 * player's state (source, view, loop, auto play, playing or paused) and reports the state events
 * a player reports on the main thread: 2013 when a source is loaded (VOD prepared), 2004 when
 * playback begins. There is no media clock, so no progress (2005) or end (2006) event comes.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    static final int EVT_PLAY_BEGIN = 2004, EVT_VOD_PREPARED = 2013;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener mListener;
    private TXCloudVideoView mView;
    private String mUrl;
    private boolean mAutoPlay = true;
    private boolean mLoop;
    private boolean mPlaying;
    private int mRenderMode;
    private boolean mHardwareDecode;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    /**
     * Always true in this stub; the SDK returns false when the device cannot decode in hardware.
     */
    public boolean enableHardwareDecode(boolean enable) {
        mHardwareDecode = enable;
        return true;
    }

    /** Loads url; returns 0, or -1 for an empty source. */
    public int startPlay(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        mUrl = url;
        mPlaying = mAutoPlay;
        event(EVT_VOD_PREPARED);
        if (mAutoPlay) {
            event(EVT_PLAY_BEGIN);
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        mUrl = null;
        mMain.removeCallbacksAndMessages(null);
        return 0;
    }

    public void pause() {
        mPlaying = false;
    }

    public void resume() {
        if (mUrl != null) {
            mPlaying = true;
        }
    }

    private void event(int event) {
        String url = mUrl;
        mMain.post(() -> {
            if (mListener != null && url != null && url.equals(mUrl)) {
                mListener.onPlayEvent(this, event, new Bundle());
            }
        });
    }
}
