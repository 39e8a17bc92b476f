/*
 * List screen contract: the view exposes its Activity, an XRecyclerView and an empty-state label,
 * answers a token check, and accepts requests to open an item by String fid or a user by id.
 */
package com.zenmelia.zenmelia.presenter.iview.forum.normal;

import android.app.Activity;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IBlockInfoFragmentView extends IBaseView {
    Activity getActivity();

    boolean tokenVerify();

    XRecyclerView getRecyclerView();

    TextView getEmptyView();

    void toForumInfoActivity(String fid);

    void toPersonalActivity(String userId);
}
