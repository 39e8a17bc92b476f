// Stand-in for the Umeng Social SDK 6.0.x (com.umeng.socialize.media): an image to share,
// from a URL or path, or from a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Only two of Umeng's constructors; the SDK also takes a resource id or a File.
 */
public class UMImage {
    private final String url;
    private final Bitmap bitmap;

    public UMImage(Context context, String url) {
        this.url = url;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
        this.bitmap = bitmap;
    }
}
