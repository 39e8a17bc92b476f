/*
 * Stand-in for com.tencent.rtmp.ITXVodPlayListener (Tencent LiteAV SDK; the served aar needs its
 * native libraries and cannot run on a desktop JVM): the player's event and network callbacks.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
