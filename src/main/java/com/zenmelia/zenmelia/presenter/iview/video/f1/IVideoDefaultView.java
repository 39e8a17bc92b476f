/*
 * View contract for a video list tab: the presenter fills the list, reads the tab type and the
 * token check, and opens a user's page or a short video.
 */
package com.zenmelia.zenmelia.presenter.iview.video.f1;

import android.app.Activity;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IVideoDefaultView extends IBaseView {
    TextView getEmptyView();//空数据判断

    XRecyclerView getRecyclerView();

    Activity getActivity();//获得上下文

    int getTabType();//获取tab类型

    boolean tokenVerify();//Token

    void toPersonalActivity(String userId);//个人主页

    void toVideoInfoActivity(int smallVideoId, String videoUrl);//小视频
}
