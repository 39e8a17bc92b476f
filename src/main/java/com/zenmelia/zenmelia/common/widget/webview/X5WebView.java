package com.zenmelia.zenmelia.common.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The Tencent X5 (TBS) web view as declared in the forum post layout.
 */
public class X5WebView extends WebView {

    /**
     * Only the layout-inflation constructor exists.
     */
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
