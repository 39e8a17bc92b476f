/*
 * Video list page contract. Besides the list, an empty label and header widgets for name, icon,
 * author, badge and label, it asks the view to build its UI through initUI and to open a video by
 * int id.
 */
package com.zenmelia.zenmelia.presenter.iview.me;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IMyVideoView extends IBaseView {

    void initUI();

    XRecyclerView getRecyclerView();

    TextView getName();

    SimpleDraweeView getIcon();

    TextView getAuthor();

    TextView getEmpty();

    LinearLayout getBadgeLin();

    LinearLayout getBadgeBtn();

    LinearLayout getLabel();

    TextView getTvLabel();

    Activity getActivity();

    void toVideoPlayActivity(int id);

}
