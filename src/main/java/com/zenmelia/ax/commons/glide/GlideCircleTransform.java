/*
 * Passes the context straight to the widget package's circle transform and adds no behaviour of
 * its own.
 */
package com.zenmelia.ax.commons.glide;

import android.content.Context;

/**
 * The older name of {@link com.zenmelia.ax.commons.widget.glide.GlideCircleTransform}.
 */
public class GlideCircleTransform extends com.zenmelia.ax.commons.widget.glide.GlideCircleTransform {

    public GlideCircleTransform(Context context) {
        super(context);
    }
}
