/*
 * Declares a screen showing liked items in news, video and forum sections. Each has a tab button,
 * underline, label, coordinator container, XRecyclerView and empty-state text. Loading toggles and
 * navigation targets, on top of IBaseView, complete the contract.
 */
package com.zenmelia.zenmelia.presenter.iview.me.like;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IMyLikeView extends IBaseView {
    /**
     * The three sections share one shape, so any new widget added to one needs its twin added to
     * the other two for the tabs to stay alike.
     */
    LinearLayout getNewsBtn();
    View getNewsLine();
    TextView getTvNews();
    CoordinatorLayout getClNews();
    XRecyclerView getRvNews();
    LinearLayout getVideoBtn();
    View getVideoLine();
    TextView getTvVideo();
    CoordinatorLayout getClVideo();
    XRecyclerView getRvVideo();
    LinearLayout getForumBtn();
    View getForumLine();
    TextView getTvForum();
    CoordinatorLayout getClForum();
    XRecyclerView getRvForum();
    TextView getTvNewsEmpty();
    TextView getTvVideoEmpty();
    TextView getTvForumEmpty();

    /**
     * Video and news targets take int ids; forum and block take String ids.
     */
    void toVideoPlayActivity(int videoId);

    void toNewsInfoActivity(int newsId);

    void toForumInfoActivity(String forumId);

    /**
     * Opening a profile needs both the avatar URL and the user id.
     */
    void toPersonalActivity(String picUrl, int userId);

    void toBlockActivity(String blockId);

    void toNewsVideoInfoActivity(int newsVideoId);

    /**
     * Each section has its own show and hide pair, called for that section alone.
     */
    void showNewsLoading();

    void showVideoLoading();

    void showForumLoading();

    void hideNewsLoading();

    void hideVideoLoading();

    void hideForumLoading();
}
