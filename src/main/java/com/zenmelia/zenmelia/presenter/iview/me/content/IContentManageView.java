/*
 * Declares the contract for a screen that manages content in three sections: news, video and
 * forum. Each section carries the same button, line, label, container and list set, plus a banner.
 * Per-section loading toggles and the same navigation targets as the other content screens
 * complete the contract, on top of IBaseView.
 */
package com.zenmelia.zenmelia.presenter.iview.me.content;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IContentManageView extends IBaseView {

    LinearLayout getNewsBtn();
    View getNewsLine();
    TextView getTvNews();
    CoordinatorLayout getClNews();
    /**
     * Each section adds a RelativeLayout and a ConvenientBanner, listed between its coordinator
     * container and its XRecyclerView.
     */
    RelativeLayout getRlCbNews();
    ConvenientBanner getCbNews();
    XRecyclerView getRvNews();
    LinearLayout getVideoBtn();
    View getVideoLine();
    TextView getTvVideo();
    CoordinatorLayout getClVideo();
    RelativeLayout getRlCbVideo();
    ConvenientBanner getCbVideo();
    XRecyclerView getRvVideo();
    LinearLayout getForumBtn();
    View getForumLine();
    TextView getTvForum();
    CoordinatorLayout getClForum();
    RelativeLayout getRlCbForum();
    ConvenientBanner getCbForum();
    XRecyclerView getRvForum();
    /**
     * The three empty-state labels are declared apart from the section groups, one per list.
     */
    TextView getTvNewsEmpty();
    TextView getTvVideoEmpty();
    TextView getTvForumEmpty();

    void showNewsLoading();

    void showVideoLoading();

    void showForumLoading();

    void hideNewsLoading();

    void hideVideoLoading();

    void hideForumLoading();

    /**
     * The profile target takes the avatar URL along with the numeric user id.
     */
    void toPersonalActivity(String picUrl, int userId);

    void toVideoPlayActivity(int videoId);

    void toNewsInfoActivity(int newsId);

    /**
     * Forum and block ids are Strings, unlike the int ids used for news, video and news-video
     * targets.
     */
    void toForumInfoActivity(String forumId);

    void toBlockActivity(String blockId);

    void toNewsVideoInfoActivity(int newsVideoId);
}
