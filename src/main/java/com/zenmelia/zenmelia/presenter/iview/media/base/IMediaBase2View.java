/*
 * Declares the shared second step of the register and upgrade flows. It holds a media-type tip, an
 * introduction input, a plain RecyclerView, a background upload control with tip and image, and an
 * agreement icon with text. Like the first step, it merges IBaseView with IMediaBaseView.
 */
package com.zenmelia.zenmelia.presenter.iview.media.base;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IMediaBase2View extends IBaseView, IMediaBaseView {

    TextView getMediaTypeTipText();

    EditText getIntroductionEdit();

    /**
     * This list is a plain RecyclerView, unlike the XRecyclerView lists of the content screens.
     */
    RecyclerView getRecyclerView();

    RelativeLayout getUploadBackgroundBtn();

    LinearLayout getUploadBackgroundTip();

    SimpleDraweeView getBackgroundImg();

    SimpleDraweeView getAgreeStateIcon();

    TextView getAgreementText();

    TextView getAgreementTextBtn();

    void toWebActivity(String title);

    /**
     * Ends the flow by finishing the media screens as a group, while the other exit opens the
     * article screen.
     */
    void finishAllMediaActivity();

    void toMediaArticleActivity();

}
