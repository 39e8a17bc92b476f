/*
 * Declares the contract for a profile screen. A header carries avatar, name, description, follow
 * control and counters for fans, follows, news, friends and likes, each with a button where one is
 * declared. Below it sit news, video and forum tabs, each with button, line, label, list and
 * empty-state text. A single CoordinatorLayout serves the whole screen.
 */
package com.zenmelia.zenmelia.presenter.iview.me.info;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public interface IMyInfoView extends IBaseView {
    RelativeLayout getRlForum();
    RelativeLayout getRlNews();
    RelativeLayout getRlVideo();
    SimpleDraweeView getIcon();
    TextView getName();
    TextView getDesc();
    /**
     * The follow control is a SimpleDraweeView rather than a button widget.
     */
    SimpleDraweeView getUserFollowBtn();
    TextView getFansNum();
    LinearLayout getFansBtn();
    TextView getFollowNum();
    LinearLayout getFollowBtn();
    TextView getNewsNum();
    LinearLayout getNewsBtn();
    View getNewsLine();
    TextView getTvNews();
    /**
     * The tabs have no per-tab container; only getClInfo below returns a CoordinatorLayout.
     */
    XRecyclerView getRvNews();
    TextView getTvNewsEmpty();
    LinearLayout getVideoBtn();
    View getVideoLine();
    TextView getTvVideo();
    XRecyclerView getRvVideo();
    TextView getTvVideoEmpty();
    LinearLayout getForumBtn();
    View getForumLine();
    TextView getTvForum();
    XRecyclerView getRvForum();
    TextView getTvForumEmpty();
    RelativeLayout getEditorBtn();
    LinearLayout getMediaBtn();
    LinearLayout getFriendBtn();
    TextView getFriendNum();
    LinearLayout getLikeBtn();
    TextView getLikeNum();
    TextView getToolsTitle();
    CoordinatorLayout getClInfo();
    /**
     * Only the forum section exposes its loading indicator directly; news and video loading go
     * solely through the show and hide methods.
     */
    AVLoadingIndicatorView getLoadingForum();

    void showNewsLoading();

    void showVideoLoading();

    void showForumLoading();

    void hideNewsLoading();

    void hideVideoLoading();

    void hideForumLoading();

    void toForumInfoActivity(String forumId);

    void toNewsInfoActivity(int newsId);

    void toPersonalActivity(String picUrl, int userId);

    void toVideoPlayActivity(int videoId);

    void toBlockActivity(String blockId);

    void toNewsVideoInfoActivity(int newsVideoId);

    /**
     * Overloads the one-argument form with a picture URL, so callers that have an image for the
     * video can pass it along.
     */
    void toVideoPlayActivity(int videoId, String picUrl);
}
