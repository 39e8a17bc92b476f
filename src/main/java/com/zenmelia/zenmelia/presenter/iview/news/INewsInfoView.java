/*
 * Adds a WebView and a top like button with its image to the shared news detail contract, on top
 * of everything IBaseNewsInfoView declares.
 */
package com.zenmelia.zenmelia.presenter.iview.news;

import android.webkit.WebView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.presenter.iview.news.base.IBaseNewsInfoView;

public interface INewsInfoView extends IBaseNewsInfoView {

    WebView getWebview();

    LinearLayout getTopLikeBtn();
    SimpleDraweeView getTopLikeImg();

}
