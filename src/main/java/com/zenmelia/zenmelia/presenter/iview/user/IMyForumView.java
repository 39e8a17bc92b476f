/*
 * My-forum list contract: a count TextView, an XRecyclerView with empty text, an initUI hook, and
 * navigation to a block by String id.
 */
package com.zenmelia.zenmelia.presenter.iview.user;

import android.app.Activity;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IMyForumView extends IBaseView {

    @Override
    Activity getActivity();

    TextView getNum();
    XRecyclerView getRecyclerView();
    TextView getEmpty();

    void initUI();
    void toBlockActivity(String blockId);
}
