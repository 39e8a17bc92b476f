/*
 * Stand-in for com.tencent.ijk.media.player.IMediaPlayer (ijkplayer inside the Tencent LiteAV SDK;
 * the served aar needs its native libraries): the player's listener types.
 */
package com.tencent.ijk.media.player;

public interface IMediaPlayer {
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    void start();
}
