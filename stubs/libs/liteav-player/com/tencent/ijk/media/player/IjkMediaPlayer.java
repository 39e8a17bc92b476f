/*
 * Stand-in for com.tencent.ijk.media.player.IjkMediaPlayer (ijkplayer inside the Tencent LiteAV
 * SDK; the served aar needs its native libraries and cannot run on a desktop JVM). It decodes and
 * sounds nothing: it keeps the player's state (idle, prepared, started, paused, stopped, released)
 * and, as prepareAsync does, tells the prepared listener on the main thread once a source is set.
 * There is no media clock, so completion never comes.
 */
package com.tencent.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public final class IjkMediaPlayer implements IMediaPlayer {
    enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, RELEASED }

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private State mState = State.IDLE;
    private String mSource;
    private OnPreparedListener mOnPrepared;
    private OnCompletionListener mOnCompletion;

    /**
     * Empty in this stub, unlike ijkplayer, where it sets the native library's log level.
     */
    public static void native_setLogLevel(int level) {
    }

    public void setDataSource(String path) throws java.io.IOException {
        if (mState != State.IDLE) {
            throw new IllegalStateException("setDataSource in state " + mState);
        }
        if (path == null || path.isEmpty()) {
            throw new java.io.IOException("no data source");
        }
        mSource = path;
        mState = State.INITIALIZED;
    }

    /**
     * Empty in this stub; ijkplayer draws decoded frames on this holder's surface.
     */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void prepareAsync() {
        if (mState != State.INITIALIZED && mState != State.STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + mState);
        }
        mState = State.PREPARING;
        mMain.post(() -> {
            if (mState != State.PREPARING) {
                return;
            }
            mState = State.PREPARED;
            if (mOnPrepared != null) {
                mOnPrepared.onPrepared(this);
            }
        });
    }

    @Override
    public void start() {
        if (mState == State.PREPARED || mState == State.PAUSED || mState == State.STARTED) {
            mState = State.STARTED;
        }
    }

    public void pause() {
        if (mState == State.STARTED) {
            mState = State.PAUSED;
        }
    }

    public void stop() {
        if (mState != State.RELEASED && mState != State.IDLE) {
            mState = State.STOPPED;
        }
    }

    public void release() {
        mState = State.RELEASED;
        mSource = null;
        mOnPrepared = null;
        mOnCompletion = null;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletion = listener;
    }
}
