/*
 * Topic detail contract built on INewsListView. A header View holds its own RecyclerView, name,
 * cover, news count and description. Below it sit an XRecyclerView of news with a loading
 * indicator and empty text. Navigation goes to other topics, news and video news, each by int id.
 */
package com.zenmelia.zenmelia.presenter.iview.topic;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.widget.textview.MTextView;
import com.zenmelia.zenmelia.presenter.iview.base.INewsListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public interface ITopicInfoView extends INewsListView {

    @Override
    Activity getActivity();

    /**
     * The header is returned as a plain View separately from its child widgets, so it can be
     * attached to the list as a whole.
     */
    View getTopicHeader();
    RecyclerView getTopicHeaderListView();
    TextView getName();
    SimpleDraweeView getCover();
    TextView getNewsNum();
    MTextView getDesc();

    XRecyclerView getRecyclerView();
    AVLoadingIndicatorView getLoading();
    TextView getEmpty();

    void toTopicInfoActivity(int topicId);
    void toNewsInfoActivity(int newsId);
    void toNewsVideoInfoActivity(int newsId);

}
