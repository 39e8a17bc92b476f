package com.zenmelia.zenmelia.common.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scroll changes to an OnScrollChangedCallback (used to load images
 * lazily as the page scrolls).
 */
public class CustomWebView extends WebView {
    private OnScrollChangedCallback mOnScrollChangedCallback;

    /**
     * Only the layout-inflation constructor exists.
     */
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            // Receives the new and old horizontal and vertical scroll offsets on every change; the
            // callback is null, and nothing is reported, until one is set.
            mOnScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public interface OnScrollChangedCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
