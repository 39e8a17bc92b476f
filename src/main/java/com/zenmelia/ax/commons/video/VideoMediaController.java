/*
 * Builds the control bar in code as a half-transparent horizontal strip holding two image buttons;
 * the owning player view sets the click listeners on the package-visible buttons and calls
 * setPlaying and setPageType to keep the icons in step with playback and page mode.
 */
package com.zenmelia.ax.commons.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Control bar of {@link VideoPlayerView}: a play/pause button and a button that switches between
 * the page player (SHRINK) and the full-screen player (EXPAND).
 */
public class VideoMediaController extends LinearLayout {

    public enum PageType {
        EXPAND, SHRINK
    }

    final ImageView playButton;
    final ImageView pageTypeButton;

    public VideoMediaController(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x80000000);
        playButton = new ImageView(context);
        pageTypeButton = new ImageView(context);
        // Weight 1 with zero width gives the play button all the width the page-type button
        // leaves.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(playButton, params);
        addView(pageTypeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setPlaying(false);
        setPageType(PageType.SHRINK);
        // At least 40 dp tall, converted by the display density.
        setMinimumHeight((int) (40 * context.getResources().getDisplayMetrics().density));
        playButton.setColorFilter(Color.WHITE);
    }

    void setPlaying(boolean playing) {
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * EXPAND shows the revert icon, SHRINK the crop icon.
     */
    void setPageType(PageType pageType) {
        pageTypeButton.setImageResource(pageType == PageType.EXPAND
                ? android.R.drawable.ic_menu_revert : android.R.drawable.ic_menu_crop);
    }
}
