/*
 * Personal forum page contract. Its profile header has an icon, name, badge button and badge row,
 * and points, forum, follow and favorite counts. It also has a group title, an XRecyclerView with
 * empty text, and an initUI hook.
 */
package com.zenmelia.zenmelia.presenter.iview.user;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IPersonalForumView extends IBaseView {

    @Override
    Activity getActivity();

    SimpleDraweeView getIcon();
    TextView getName();
    LinearLayout getBadgeBtn();
    LinearLayout getBadgeLin();
    TextView getPointNum();
    TextView getForumNum();
    TextView getFollowNum();
    TextView getFavoriteNum();
    TextView getGroupTitle();
    XRecyclerView getRecyclerView();
    TextView getEmpty();


    void initUI();
    void toBlockActivity(String blockId);
    /**
     * The String parameter here is named threadId, whereas ISearchResultView's method of the same
     * name calls it forumId.
     */
    void toForumInfoActivity(String threadId);
}
