/*
 * Stand-in for the JieCaoVideoPlayer library (fm.jiecao:jiecaovideoplayer 5.5.1, whose module the
 * project carried; only its BuildConfig is in the tree and no registry serves it). It holds just
 * the player state that the app reads through JCVideoPlayerManager.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Base of a video player view: its screen mode (currentScreen, 2 = full screen), its playing state
 * (currentState, 2 = playing) and its start/pause button.
 */
public abstract class JCVideoPlayer extends FrameLayout {

    public int currentScreen = -1;
    public int currentState = -1;
    public ImageView startButton;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
