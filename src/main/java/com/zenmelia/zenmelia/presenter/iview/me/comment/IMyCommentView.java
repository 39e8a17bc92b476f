/*
 * Declares what a screen must supply to show three parallel sections of news, video and forum
 * items. Each section has a tab button, underline view, label, coordinator container,
 * XRecyclerView and empty-state text. Loading toggles and navigation targets come with these, and
 * IBaseView adds its own members on top.
 */
package com.zenmelia.zenmelia.presenter.iview.me.comment;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IMyCommentView extends IBaseView {
    /**
     * Getters come in groups of five per section, in the order button, line, label, container,
     * list; the three empty-state labels follow after all three groups.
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
    /**
     * One empty-state label per section, so each list can show its own empty message apart from
     * the other two.
     */
    TextView getTvNewsEmpty();
    TextView getTvVideoEmpty();
    TextView getTvForumEmpty();

    /**
     * News and video targets are keyed by int ids, while forum and block targets take String ids,
     * so a caller must pass the id type of the item's kind.
     */
    void toVideoPlayActivity(int videoId);

    void toNewsInfoActivity(int newsId);

    void toForumInfoActivity(String forumId);

    void toPersonalActivity(String picUrl, int userId);

    void toBlockActivity(String blockId);

    void toNewsVideoInfoActivity(int newsVideoId);

    /**
     * Loading is toggled per section, so one list can show its indicator while the other two stay
     * idle.
     */
    void showNewsLoading();

    void showVideoLoading();

    void showForumLoading();

    void hideNewsLoading();

    void hideVideoLoading();

    void hideForumLoading();
}
