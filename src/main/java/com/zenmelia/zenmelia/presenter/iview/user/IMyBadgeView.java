/*
 * Badge page contract that exposes a WebView and an initUI hook for the implementing screen.
 */
package com.zenmelia.zenmelia.presenter.iview.user;

import android.app.Activity;
import android.webkit.WebView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IMyBadgeView extends IBaseView {

    @Override
    Activity getActivity();

    WebView getWebView();
    void initUI();
}
