package com.zenmelia.zenmelia.activity.web;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenmelia.zenmelia.R;

/**
 * The in-app web page of the zenmelia layer: shows the address in extra "url", with the page's
 * title in the bar; back goes back in the page's history first.
 */
public class WebActivity extends AppCompatActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        final TextView title = (TextView) findViewById(R.id.top_toolbar_title);
        // The bar's back button goes through onBackPressed, so it also steps back through the
        // page's history.
        findViewById(R.id.top_toolbar_back).setOnClickListener(v -> onBackPressed());
        mWebView = (WebView) findViewById(R.id.web_content);
        // Pages that rely on script and DOM storage need both settings.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, links open inside this WebView rather than in another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                // The bar title follows the title of each page as it loads.
                title.setText(text);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
