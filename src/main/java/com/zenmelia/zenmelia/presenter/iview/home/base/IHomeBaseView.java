/*
 * Shared contract for the home list screens, built on the news-list view. It exposes the main
 * list, empty and error-refresh labels, and a topic header with two nested lists and their
 * containers. It also declares navigation by int id and show and hide calls beside a
 * ProgressDialog accessor.
 */
package com.zenmelia.zenmelia.presenter.iview.home.base;

import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.INewsListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IHomeBaseView extends INewsListView{

    XRecyclerView getRecyclerView();

    TextView getEmptyView();

    TextView getErrorRefreshBtn();

    View getTopicHeader();

    RecyclerView getTopicHeaderListView();

    RecyclerView getUserHeaderListView();

    LinearLayout getTopicLin();

    LinearLayout getUserLin();

    void toNewsInfoActivity(int id);

    void toNewsVideoInfoActivity(int id);

    void toTopicInfoActivity(int topicId);

    void toMediaAllActivity();

    void showDialog();

    void hideDialog();

    ProgressDialog getDialog();

}
