/*
 * Same list contract as the block-info view, minus the token check, plus a request to open a block
 * that takes a name String rather than an id.
 */
package com.zenmelia.zenmelia.presenter.iview.forum.normal;

import android.app.Activity;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface INormalView extends IBaseView {

    Activity getActivity();

    XRecyclerView getRecyclerView();

    TextView getEmptyView();

    void toForumInfoActivity(String fid);

    void toPersonalActivity(String userId);

    void toBlockActivity(String blockName);
}
