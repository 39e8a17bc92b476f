/*
 * Fetches a user's badge page as an HTML string through getBadge and shows it in the view's
 * WebView. initUI stores the user id and then starts the request. A response that is not a success
 * is handed to BaseConfig.retCodeVerify with its code and message, and nothing is shown. On
 * success the "info" string is loaded into the WebView with JavaScript and DOM storage enabled,
 * and link taps are kept from navigating away. Network errors go only to the base subscriber's
 * onError.
 */
package com.zenmelia.zenmelia.presenter.presenter.user;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.forum.Block;
import com.zenmelia.zenmelia.model.bean.user.UserMedal;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.adapter.user.MyBadgeAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.user.IMyBadgePresenter;
import com.zenmelia.zenmelia.presenter.iview.user.IMyBadgeView;

import java.util.List;
import java.util.Map;

/**
 * Describe : 我的 徽章 界面P
 */

public class MyBadgePresenter implements IMyBadgePresenter {
    private static final String TAG = "MyBadgePresenter";
    private IMyBadgeView mView;
    private UserInteractor mInteractor;

    private RecyclerView mRecyclerView;
    private String mUserId;
    private MyBadgeAdapter mAdapter;
    private List<Block> mData;


    public MyBadgePresenter(IMyBadgeView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(String userId) {
        // Kept in mUserId because the asynchronous getBadge call reads it from there.
        mUserId = userId;
        initView();
    }

    private void initView() {
        initData();
    }

    private void initData() {
        mInteractor.getBadge(mUserId, new BaseSubscribe<Response<UserMedal>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<UserMedal> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    // retCodeVerify receives the activity together with the server's code and
                    // message, and the WebView is not touched in this case.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                } else {
                    Map<String, Object> data = result.getData();
                    // The "info" entry is read as a String holding the HTML that initContent
                    // loads.
                    String info = (String) data.get("info");
                    LogUtils.d(TAG, "info:" + info);
                    initContent(info);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void setOnClick() {
    }

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface", "SetJavaScriptEnabled"})
    private void initContent(String info) {
        WebView webView = mView.getWebView();
        // The HTML is loaded as data with no base URL, so relative links or resources in it have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, info, "text/html", "utf-8", null);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode makes the WebView zoom the page out to fit the
        // screen width.
        webSettings.setUseWideViewPort(true);// 关键点
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }

}
