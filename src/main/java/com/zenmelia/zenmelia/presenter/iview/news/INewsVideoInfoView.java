/*
 * Extends the shared news detail contract with a NiceVideoPlayer, a count TextView, a second
 * RecyclerView, and navigation to another video news page by int id.
 */
package com.zenmelia.zenmelia.presenter.iview.news;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.news.base.IBaseNewsInfoView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public interface INewsVideoInfoView extends IBaseNewsInfoView {

    NiceVideoPlayer getPlayer();
    TextView getNum();
    RecyclerView getRecRecyclerView();

    void toNewsVideoInfoActivity(int newsId);
}
