/*
 * Shows one of two bundled HTML pages from the app's assets in a WebView. A two-button RadioGroup
 * switches between them, the initially checked button picks the first page, and the privacy page
 * is the fallback.
 */
package com.zenmelia.ax.ui.person;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.zenmelia.R;

/**
 * 隐私条款页面
 */
public class ServerArcticleActivity extends BaseActivity{

    /**
     * Asset URLs that loadUrl reads from the APK's assets folder.
     */
    String privacyContent = "file:///android_asset/隐私条款.html";
    String serverContent = "file:///android_asset/服务条款.html";

    private WebView webContent;
    private RadioGroup radioGroup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_arcticle);
        initViews();
    }

    private void initViews() {
        webContent = (WebView) findViewById(R.id.web_content);
        WebSettings webSettings = webContent.getSettings();
        // JavaScript is enabled, while form-data saving, password saving and zoom are turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false);
        radioGroup = (RadioGroup) findViewById(R.id.tab_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.privacy_radio:
                        setContent(privacyContent);
                        break;
                    case R.id.server_radio:
                        setContent(serverContent);
                        break;
                }
            }
        });
        // The layout's initial checked state does not pass through the listener registered above,
        // so the first page is loaded here explicitly.
        initContentShow();
    }

    private void initContentShow() {
        switch(radioGroup.getCheckedRadioButtonId()) {
            case R.id.privacy_radio:
                setContent(privacyContent);
                break;
            case R.id.server_radio:
                setContent(serverContent);
                break;
            // Covers the case of no checked button, where getCheckedRadioButtonId returns -1.
            default:
                setContent(privacyContent);
        }
    }

    private void setContent(String content) {
        webContent.loadUrl(content);
    }

    /**
     * Public and taking a View, which matches the signature that an android:onClick layout
     * attribute requires.
     */
    public void exit(View view){
        finish();
    }
}
