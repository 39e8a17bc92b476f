/*
 * Forum overview view contract: a list view of group titles and an expandable forum list,
 * redeclared activity and token checks, and navigation to a block by id or to posting in a named
 * block.
 */
package com.zenmelia.zenmelia.presenter.iview.forum;

import android.app.Activity;
import android.widget.ListView;

import com.zenmelia.zenmelia.common.widget.expandablelistview.MyExpandableListView;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IForumAllView extends IBaseView{
    Activity getActivity();

    ListView getGroupTitles();

    MyExpandableListView getForumContent();

    boolean tokenVerify();

    void toBlockInfoActivity(String blockId);

    void toForumSendActivity(String blockName,String blockId);
}
