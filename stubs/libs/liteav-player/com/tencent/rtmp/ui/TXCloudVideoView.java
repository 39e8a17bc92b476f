/*
 * Stand-in for com.tencent.rtmp.ui.TXCloudVideoView (Tencent LiteAV SDK; the served aar needs its
 * native libraries and cannot run on a desktop JVM): the view a TXVodPlayer renders into. Nothing
 * is rendered here; it is an empty frame.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the render surface: drops the child views. */
    public void onDestroy() {
        removeAllViews();
    }
}
