/*
 * Accessor-only contract: apart from getActivity, each member hands out one widget. Everything on
 * the profile page is therefore set through these references rather than through update methods.
 */
package com.zenmelia.zenmelia.presenter.iview.me;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IMeView extends IBaseView {

    /**
     * Header widgets: avatar image, name, description and label.
     */
    SimpleDraweeView getIcon();
    TextView getName();
    TextView getDesc();
    LinearLayout getUserLabel();
    TextView getTvUserLabel();
    LinearLayout getFansBtn();
    LinearLayout getUser();
    LinearLayout getFriendBtn();
    LinearLayout getLikeBtn();
    RelativeLayout getLoginBtn();

    LinearLayout getMyLikeBtn();
    LinearLayout getMyTrailBtn();
    LinearLayout getMyCommentBtn();
    LinearLayout getMyCollectBtn();

    RelativeLayout getShopBtn();
    RelativeLayout getMessageBtn();
    RelativeLayout getContentBtn();
    RelativeLayout getChatBtn();
    RelativeLayout getFeedbackBtn();
    RelativeLayout getSettingBtn();
    LinearLayout getFollowBtn();
    /**
     * Count labels; each pairs by name with a button layout declared above, and getNewsNum with
     * getNewsBtn below.
     */
    TextView getFollowNum();
    TextView getFansNum();
    TextView getFriendNum();
    TextView getLikeNum();
    TextView getNewsNum();
    LinearLayout getNewsBtn();

    Activity getActivity();
}
