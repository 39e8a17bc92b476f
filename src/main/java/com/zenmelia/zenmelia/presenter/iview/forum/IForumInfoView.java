/*
 * Forum post detail view contract: hands the presenter a recycler view, a custom web view, a smart
 * scroll view and many header, label, price, comment, date and author widgets, and exposes
 * callbacks for loading indicators, comment dialogs and navigation to tip, block and personal
 * screens.
 */
package com.zenmelia.zenmelia.presenter.iview.forum;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.widget.scroll.SmartScrollView;
import com.zenmelia.zenmelia.common.widget.webview.CustomWebView;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IForumInfoView extends IBaseView {
    Activity getActivity();

    XRecyclerView getRecyclerView();

    RelativeLayout getRlTop();

    CustomWebView getWebview();

    RelativeLayout getComRel();

    RelativeLayout getPriceRel();

    RelativeLayout getComBtn();

    TextView getCommentNum();

    TextView getViewNum();

    LinearLayout getLabel();

    TextView getLabelText();

    TextView getTitleText();

    RelativeLayout getCollectBtn();

    SimpleDraweeView getCollectImg();

    TextView getBlock();

    TextView getDate();

    TextView getPriceText();

    TextView getEmpty();

    RelativeLayout getHeaderRel();

    SmartScrollView getScroll();

    SimpleDraweeView getIcon();

    TextView getName();

    TextView getAddress();

    /**
     * Redeclared from IBaseView with the same signature, so one implementation covers both.
     */
    boolean tokenVerify();

    /**
     * Progress loading and dialog loading are declared as separate show and hide pairs, so each
     * indicator has to be hidden with its own matching call.
     */
    void showProgressLoading();

    void hideProgressLoading();

    void toTipActivity(String message,int which);

    void toBlockActivity();

    void toPersonalActivity(String uid);

    void showCommentDialog(int type, String toUid, int toLouId);

    void showDialogLoading();

    void hideDialogLoading();
}
