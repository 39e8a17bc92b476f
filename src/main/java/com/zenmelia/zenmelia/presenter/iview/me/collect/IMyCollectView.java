/*
 * Three-tab collection contract: each tab (forum, news, video) has a button, label, underline,
 * list, coordinator layout and empty label. The accessors for these are grouped by kind and
 * matched across groups by name. Each tab also has its own show and hide loading calls.
 */
package com.zenmelia.zenmelia.presenter.iview.me.collect;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IMyCollectView extends IBaseView {

    LinearLayout getForumBtn();
    LinearLayout getNewsBtn();
    LinearLayout getVideoBtn();

    TextView getTvForum();
    TextView getTvNews();
    TextView getTvVideo();

    View getForumLine();
    View getNewsLine();
    View getVideoLine();

    XRecyclerView getRvForum();
    XRecyclerView getRvNews();
    XRecyclerView getRvVideo();

    CoordinatorLayout getClForum();
    CoordinatorLayout getClNews();
    CoordinatorLayout getClVideo();

    TextView getTvForumEmpty();
    TextView getTvNewsEmpty();
    TextView getTvVideoEmpty();

    /**
     * News and video items are opened by int id, while forum items and blocks use String ids.
     */
    void toNewsInfoActivity(int id);

    void toNewsVideoInfoActivity(int id);

    void toVideoPlayActivity(int id);

    void toForumInfoActivity(String fid);

    void toBlockActivity(String bid);

    /**
     * Unlike the other navigation calls here, this also takes an int position alongside the user
     * id.
     */
    void toPersonalActivity(String uid,int position);

    void showForumLoading();
    void showNewsLoading();
    void showVideoLoading();

    void hideForumLoading();
    void hideNewsLoading();
    void hideVideoLoading();
}
