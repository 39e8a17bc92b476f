/*
 * Declares what a classify screen must hand to the code that drives it: its Activity, an
 * expandable content list, a ListView of titles, and a jump to the rich editor for a block and
 * forum id.
 */
package com.zenmelia.zenmelia.presenter.iview.news;

import android.app.Activity;
import android.widget.ListView;

import com.zenmelia.zenmelia.common.widget.expandablelistview.MyExpandableListView;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface INewsClassifyView extends IBaseView {

    @Override
    Activity getActivity();

    MyExpandableListView getClassifyContent();
    ListView getClassifyTitles();

    void toRichEditorActivity(String  blockId, String forumId);

    @Override
    boolean tokenVerify();
}
