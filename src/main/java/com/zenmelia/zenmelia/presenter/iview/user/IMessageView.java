/*
 * Message list contract that exposes a RecyclerView and a SmartRefreshLayout for refreshing it.
 */
package com.zenmelia.zenmelia.presenter.iview.user;

import android.support.v7.widget.RecyclerView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface IMessageView extends IBaseView {

    RecyclerView getRecyclerView();
    SmartRefreshLayout getSl();
}
