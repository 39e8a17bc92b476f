/*
 * Shows one web address inside the app with a top bar, a progress bar and back handling. onCreate
 * reads the extras, wires the views, configures the WebView and its two clients, then loads the
 * address. The WebViewClient keeps http and https navigation in this view and shows or hides the
 * progress bar per page, while the WebChromeClient moves the bar and may fill the title. mFrom is
 * read in onCreate and only acted on in finish, and mTitleView is shared with onReceivedTitle, so
 * a title from the extras always wins over the page's.
 */
package com.zenmelia.ax.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.MainActivity;
import com.zenmelia.zenmelia.R;

/**
 * The in-app web page: opens the address in extra "url" with the title in "_title" (or the
 * page's own title). Back goes back in the page's history first. Opened from the start screen's
 * cover ("from" = 1), leaving it goes on to the main screen.
 */
public class InnerWebActivity extends BaseActivity {

    /**
     * Set in onCreate and used again by onKeyDown and onDestroy.
     */
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TextView mTitleView;
    /**
     * Defaults to 0 when the extra is absent; only the value 1 changes what finish does.
     */
    private int mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ax_activity_inner_web);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("_title");
        mFrom = intent.getIntExtra("from", 0);

        ImageView back = (ImageView) findViewById(R.id.iv_top_left);
        mTitleView = (TextView) findViewById(R.id.tv_top_middle);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mWebView = (WebView) findViewById(R.id.web_content);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the overridden finish below, so the top-bar back arrow also
                // opens the main screen when mFrom is 1.
                finish();
            }
        });
        // Without a title extra the text stays empty, which is what lets onReceivedTitle fill it
        // in later.
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode makes pages built for a wider screen fit the screen's
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The progress bar appears at each page start and is hidden at each finish, so links
        // followed inside the view show it again.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s) links stay in this page; other schemes are not handled.
                return !(url.startsWith("http://") || url.startsWith("https://"));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress is the WebView's load percentage, from 0 to 100.
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Only an empty title is filled, so the first non-empty page title stays put:
                // after following a link to a second page, the bar still shows the first page's
                // title.
                if (TextUtils.isEmpty(mTitleView.getText()) && !TextUtils.isEmpty(pageTitle)) {
                    mTitleView.setText(pageTitle);
                }
            }
        });
        // With no address the screen opens on a blank page.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After following two links, Back goes back twice inside the page before it leaves the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // The start screen closed itself when its cover was tapped, so the main screen follows.
        if (mFrom == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            // With these flags, a main screen already in the task has the screens above it cleared
            // and gets the intent itself instead of a second copy being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is released here, before the activity finishes its own teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
