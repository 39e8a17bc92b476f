/*
 * Stand-in for com.xiao.nicevideoplayer.NiceVideoPlayerController (NiceVideoPlayer 1.x, not served
 * by any registry): the view laid over a NiceVideoPlayer, knowing the player it belongs to.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {

    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }
}
