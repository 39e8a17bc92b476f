/*
 * Shows a mall web page inside the base fragment's content area and switches between the WebView,
 * a loading animation and a tap-to-retry no-network layout. onCreate wires the refresh icon in the
 * inherited title bar. onCreateView builds the content view once, runs initView before
 * initWebSettings, and then either loads the mall page or shows the retry layout, depending on
 * NetWorkUtil. Links followed in the page load in the same WebView and are remembered in webURL,
 * so refresh reloads the current page rather than the start page. The click handlers use views
 * found in initView, so they work only after onCreateView has run.
 */
package com.zenmelia.ax.ui.mall;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.BaseFragment;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.zenmelia.R;

public class MallFragment extends BaseFragment {

    private static final	String	TAG						= "MallFragment";

    private LinearLayout mWeakNessLayout;
    private WebView			 mWebView;
    private WebSettings mWebSettings;
    private View mMallContentView;
    // 等待动画层
    private LinearLayout mAnimalLayout;

    // 等待对话框
    private ProgressDialog mDialog;
    private AnimationDrawable mAnimationDrawable;
    private ImageView mImageDialog;
    /**
     * Last URL loaded through shouldOverrideUrlLoading; it stays null until the user follows a
     * link, and in that case refresh falls back to the mall start page.
     */
    private String webURL;
    private Animation mAlphaBg;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private void initDialog() {
        mDialog = MyDialog.initDialog(getActivity());
        mDialog.setCanceledOnTouchOutside(true);
        MyDialog.showDialog(mDialog, "正在刷新...");
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mIVRight, mMiddleLayout and mTopTitleView come from BaseFragment; here the right-hand
        // icon becomes the refresh button.
        mIVRight.setImageResource(R.drawable.shuaxin);
        setTitle(R.string.homepage_mall);
        mMiddleLayout.addView(mTopTitleView);
        mIVRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mImageDialog.setVisibility(View.VISIBLE);
                mWeakNessLayout.startAnimation(mAlphaBg);
                mWeakNessLayout.setVisibility(View.GONE);
                mAnimationDrawable.start();
                // The refresh dialog opens before the network check and is closed by the
                // background thread below about one second later, whichever branch runs.
                initDialog();

                if (NetWorkUtil.isNetWorkEnable()) {

                    mWebView.setVisibility(View.VISIBLE);
                    mImageDialog.setVisibility(View.GONE);
                    mWeakNessLayout.setVisibility(View.GONE);
                    if (webURL == null || "".equals(webURL)) {
                        webURL = "http://m.mall-site.example/mall/";
                    }
                    mWebView.loadUrl(webURL);
                } else {
                    mWebView.setVisibility(View.GONE);
                    mWeakNessLayout.setVisibility(View.VISIBLE);
                    mImageDialog.setVisibility(View.GONE);
                }

                // Waits off the main thread so the refresh dialog stays up for about one second
                // before it is dismissed.
                new Thread() {
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mDialog.dismiss();
                    };
                }.start();
            }
        });
    }

    private void initView() {
        // Every view is looked up from mMallContentView, so this must run after the content view
        // has been inflated.
        mAlphaBg = AnimationUtils.loadAnimation(ApplicationHolder.getApplication(), R.anim.webview_nonet);
        mAnimalLayout = (LinearLayout) mMallContentView.findViewById(R.id.ll_dialog);
        mImageDialog = (ImageView) mMallContentView.findViewById(R.id.img_mall_dialog);
        mWeakNessLayout = (LinearLayout) mMallContentView.findViewById(R.id.ll_weakness);
        mWebView = (WebView) mMallContentView.findViewById(R.id.wv_mall);
        mAnimalLayout.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        mWeakNessLayout.setVisibility(View.GONE);
        // The loading image's background must be an AnimationDrawable in the layout, or this cast
        // throws.
        mAnimationDrawable = (AnimationDrawable) mImageDialog.getBackground();
        mWeakNessLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mImageDialog.setVisibility(View.VISIBLE);
                mWeakNessLayout.startAnimation(mAlphaBg);
                mWeakNessLayout.setVisibility(View.GONE);
                mAnimationDrawable.start();
                try {
                    // Waits 500 ms before checking the network again; a retry always loads the
                    // start page, not webURL.
                    Thread.sleep(500);
                    if (NetWorkUtil.isNetWorkEnable()) {
                        mWebView.setVisibility(View.VISIBLE);
                        mWeakNessLayout.setVisibility(View.GONE);
                        mImageDialog.setVisibility(View.GONE);
                        mWebView.loadUrl("http://m.mall-site.example/mall/");
                    } else {
                        mWebView.setVisibility(View.GONE);
                        mWeakNessLayout.setVisibility(View.VISIBLE);
                        mImageDialog.setVisibility(View.GONE);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view is inflated and added only on the first call; later calls keep the
        // existing view and whatever page it has already loaded.
        if (mMallContentView == null) {
            mMallContentView = inflater.inflate(R.layout.homepage_mall, null);
            mContentLayout.addView(mMallContentView);
            initView();
            // The animation is started here and stopped again right away when the network is
            // available.
            mAnimationDrawable.start();
            initWebSettings();
            if (NetWorkUtil.isNetWorkEnable()) {
                mAnimationDrawable.stop();
                mWebView.setVisibility(View.VISIBLE);
                mWeakNessLayout.setVisibility(View.GONE);
                mImageDialog.setVisibility(View.GONE);
                mWebView.loadUrl("http://m.mall-site.example/mall/");
            } else {
                mWebView.setVisibility(View.GONE);
                mWeakNessLayout.setVisibility(View.VISIBLE);
                mImageDialog.setVisibility(View.GONE);
            }
        }
        // The fragment's root view comes from BaseFragment; the mall content sits inside it
        // through mContentLayout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initWebSettings() {
        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE sends every load to the network instead of the WebView cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDefaultFontSize(15);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The check uses contains, so these schemes match anywhere in the URL; dial, mail
                // and SMS links go to system apps rather than to the WebView.
                if (url.contains("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (url.contains("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (url.contains("smsto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // Ordinary links stay in this WebView and are recorded so the refresh button
                    // can reload them.
                    view.loadUrl(url);
                    webURL = url;
                }
                // Returning true tells the WebView that every URL was handled here, in each
                // branch.
                return true;
            }
        });
    }
}
