package com.zenmelia.zenmelia.common.utils.html;

import android.graphics.drawable.Drawable;
import android.text.Spanned;

/**
 * HTML to styled text, with the images of the &lt;img&gt; tags asked from an ImageGetter; the
 * parsing is the platform's android.text.Html.
 */
public class Html {

    /**
     * Gives the drawable of an &lt;img&gt; source; it may be filled later, after its bounds are
     * set.
     */
    public interface ImageGetter {
        Drawable getDrawable(String source);
    }

    /**
     * The fromHtml overload without flags is deprecated since API 24 but works on all versions.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source, ImageGetter imageGetter,
                                   android.text.Html.TagHandler tagHandler) {
        android.text.Html.ImageGetter getter = null;
        if (imageGetter != null) {
            // Adapts this interface to the platform's; with no getter, null is passed on.
            getter = imageGetter::getDrawable;
        }
        // A null source is treated as empty text.
        return android.text.Html.fromHtml(source == null ? "" : source, getter, tagHandler);
    }
}
