/*
 * Forum post view contract built around an X5 web view: the presenter gets the toolbar, scroll
 * view, title, collect and page controls and a layout id, and calls back for progress and dialog
 * loading, comment dialogs and navigation to tip, block and personal screens.
 */
package com.zenmelia.zenmelia.presenter.iview.forum;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.widget.scroll.pullrefresh.XScrollView;
import com.zenmelia.zenmelia.common.widget.webview.X5WebView;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IForumInfoOVView extends IBaseView {
    Activity getActivity();

    X5WebView getWebview();

    boolean tokenVerify();

    /**
     * Lets the presenter replace the web view that getWebview returns.
     */
    void setWebview(X5WebView webView);

    void showProgressLoading();

    void hideProgressLoading();

    void toTipActivity(String message,int which);

    void toBlockActivity();

    void toPersonalActivity(String uid);

    void showCommentDialog(int type, String toUid, int toLouId);

    void showDialogLoading();

    void hideDialogLoading();

    Toolbar getToolbar();

    XScrollView getScrollView();

    TextView getTitleTextView();

    RelativeLayout getCollectBtn();

    SimpleDraweeView getCollectImg();

    RelativeLayout getPageBtn();

    TextView getPageTextView();

    int getInfoLayoutID();
}
