/*
 * Media user list contract: a ListView of group titles, an XRecyclerView of users and a top title,
 * with navigation to a user's media page by String uid or to the search page.
 */
package com.zenmelia.zenmelia.presenter.iview.user;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IMediaUserAllView extends IBaseView {

    @Override
    Activity getActivity();

    ListView getGroupTitles();
    XRecyclerView getMediaUserContent();
    TextView getTopTitle();

    void toPersonalMediaInfoActivity(String uid);
    void toSearchPageActivity();
}
