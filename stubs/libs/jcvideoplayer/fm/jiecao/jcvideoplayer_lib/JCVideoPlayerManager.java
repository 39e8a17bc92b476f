/*
 * Stand-in for the JieCaoVideoPlayer library (fm.jiecao:jiecaovideoplayer 5.5.1, whose module the
 * project carried; only its BuildConfig is in the tree and no registry serves it).
 */
package fm.jiecao.jcvideoplayer_lib;

import java.lang.ref.WeakReference;

/**
 * Keeps the player that is playing now, so a screen can pause it when it leaves the foreground. A
 * player registers itself with setCurrentJcvd when it starts playing.
 */
public class JCVideoPlayerManager {

    private static WeakReference<JCVideoPlayer> sCurrentJcvd;

    public static JCVideoPlayer getCurrentJcvd() {
        return sCurrentJcvd != null ? sCurrentJcvd.get() : null;
    }

    public static void setCurrentJcvd(JCVideoPlayer player) {
        sCurrentJcvd = player != null ? new WeakReference<>(player) : null;
    }
}
