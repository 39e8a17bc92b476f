package com.zenmelia.ax.commons.html;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenmelia.ax.commons.zoom.ZoomImageActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;

/**
 * Turns a news article's HTML into the page shown in the article's WebView, off the UI thread.
 * Pictures get their address moved to data-src and are loaded by the page's lazyload(scrollY,
 * scale, windowHeight) function, which the article screen calls as the list scrolls: a picture
 * is loaded once it comes within a screen height of the visible part. A tap on a picture opens
 * the article's pictures in ZoomImageActivity at that picture.
 */
public class HtmlParserEngine extends AsyncTask<Void, Void, String> {

    /**
     * The onclick code calls window.imagelistner.openImage(i), so this must be the name passed to
     * addJavascriptInterface.
     */
    private static final String JS_NAME = "imagelistner";

    /**
     * A scale of zero, a negative scale or NaN is treated as 1, and a winHeight of 0 or less loads
     * every picture. With scrollY 1000, winHeight 800 and scale 2, the bottom is (1000 + 1600) / 2
     * = 1300. Removing data-src makes sure each picture loads only once.
     */
    private static final String LAZYLOAD_SCRIPT =
            "function lazyload(scrollY, scale, winHeight) {"
            + " if (!(scale > 0)) { scale = 1; }"
            + " var bottom = winHeight > 0 ? (scrollY + 2 * winHeight) / scale : Number.MAX_VALUE;"
            + " var imgs = document.getElementsByTagName('img');"
            + " for (var i = 0; i < imgs.length; i++) {"
            + "  var img = imgs[i]; var src = img.getAttribute('data-src');"
            + "  if (src && img.getBoundingClientRect().top + window.pageYOffset <= bottom) {"
            + "   img.setAttribute('src', src); img.removeAttribute('data-src'); }"
            + " }"
            + "}";

    private final Context mContext;
    private final String mBaseUrl;
    private final WebView mWebView;
    private final String mContent;
    /**
     * The onclick indexes point into this list, so it must not be reordered once doInBackground
     * has run.
     */
    private final ArrayList<String> mImages = new ArrayList<String>();

    public HtmlParserEngine(Context context, String baseUrl, WebView webView, String content) {
        this.mContext = context;
        this.mBaseUrl = baseUrl;
        this.mWebView = webView;
        this.mContent = content == null ? "" : content;
    }

    /**
     * The article's picture addresses, in page order, for the picture viewer; pictures of the
     * HTML that are not in this list are added after them.
     */
    public void setImagesFromNews(ArrayList images) {
        mImages.clear();
        if (images != null) {
            for (Object image : images) {
                if (image != null) {
                    mImages.add(image.toString());
                }
            }
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        // A null base URL becomes "" for the parser.
        Document document = Jsoup.parseBodyFragment(mContent, mBaseUrl == null ? "" : mBaseUrl);
        for (Element img : document.select("img")) {
            String src = img.attr("src");
            // A picture without src gets no click handler and is left as it is.
            if (src.length() == 0) {
                continue;
            }
            // An address seen before keeps its index, so the same picture twice opens at one place
            // in the viewer.
            int index = mImages.indexOf(src);
            if (index < 0) {
                mImages.add(src);
                index = mImages.size() - 1;
            }
            // src moves to data-src so nothing loads until lazyload runs. The size attributes go
            // so that the style's max-width and height:auto size the picture. The min-height keeps
            // unloaded pictures from collapsing, which keeps their positions spread down the page.
            img.attr("data-src", src);
            img.removeAttr("src");
            img.removeAttr("width");
            img.removeAttr("height");
            img.attr("onclick", "window." + JS_NAME + ".openImage(" + index + ")");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;display:block;margin:8px auto;min-height:40px;}"
                + "body{margin:12px;word-wrap:break-word;}</style>"
                + "<script>" + LAZYLOAD_SCRIPT + "</script></head><body>"
                + document.body().html()
                + "</body></html>";
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    protected void onPostExecute(String html) {
        // The interface is added before the page loads, so the onclick calls can find it.
        mWebView.addJavascriptInterface(this, JS_NAME);
        mWebView.loadDataWithBaseURL(mBaseUrl, html, "text/html", "utf-8", null);
    }

    /**
     * Called by the page when a picture is tapped.
     */
    @JavascriptInterface
    public void openImage(int index) {
        // The index comes from the page; one out of range is ignored.
        if (index < 0 || index >= mImages.size()) {
            return;
        }
        Intent intent = new Intent(mContext, ZoomImageActivity.class);
        intent.putExtra("path", mImages.get(index));
        intent.putStringArrayListExtra("images", mImages);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
