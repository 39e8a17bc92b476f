/*
 * Personal media page contract. An AppBarLayout header carries the user's image, name, label,
 * follow button, description and background. A row of five count TextViews follows. Two tabs, news
 * and video, each have a button, a label, an underline View, a RelativeLayout container and their
 * own XRecyclerView.
 */
package com.zenmelia.zenmelia.presenter.iview.user;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IPersonalMediaView extends IBaseView {

    @Override
    Activity getActivity();

    AppBarLayout getAppbar();
    RelativeLayout getTopRel();
    SimpleDraweeView getUserImg();
    TextView getUserName();
    LinearLayout getUserLable();
    TextView getLableText();
    LinearLayout getFollowBtn();
    TextView getFollowText();
    SimpleDraweeView getFollowIcon();
    TextView getDesc();
    SimpleDraweeView getMediaBg();

    TextView getMyInfoNewsNum();
    TextView getMyInfoFansNum();
    TextView getMyInfoFriendNum();
    TextView getMyInfoFollowNum();
    TextView getMyInfoLikeNum();

    LinearLayout getNewsBtn();
    TextView getTvNews();
    View getNewsLine();
    RelativeLayout getRlNews();
    XRecyclerView getRecyclerView();

    /**
     * The video tab has its own empty text and its own loading show and hide pair, separate from
     * the news list's getEmpty.
     */
    LinearLayout getVideoBtn();
    TextView getTvVideo();
    View getVideoLine();
    RelativeLayout getRlVideo();
    XRecyclerView getRvVideo();
    TextView getTvVideoEmpty();
    TextView getEmpty();
    LinearLayout getLlNav();

    void initUI();
    void showVideoLoading();
    void hideVideoLoading();

    void toNewsInfoActivity(int newsId);
    void toNewsVideoInfoActivity(int newsId);
    /**
     * This method is overloaded: one form also passes a cover image URL, the other only the video
     * id.
     */
    void toVideoPlayActivity(int videoId, String coverUrl);
    void toVideoPlayActivity(int videoId);
    void toMyForumActivity();

    @Override
    boolean tokenVerify();
}
