/*
 * Search result screen contract. It has a query EditText with a cancel TextView and four tabs
 * (news, video, forum, media), each a LinearLayout with a TextView label. One shared XRecyclerView
 * with empty text shows the results, and there is navigation to each kind of result.
 */
package com.zenmelia.zenmelia.presenter.iview.search;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface ISearchResultView extends IBaseView {

    @Override
    Activity getActivity();

    EditText getContentEdit();
    TextView getTvCancel();
    LinearLayout getLlNews();
    TextView getTvNews();
    LinearLayout getLlVideo();
    TextView getTvVideo();
    LinearLayout getLlForum();
    TextView getTvForum();
    LinearLayout getLlMedia();
    TextView getTvMedia();
    XRecyclerView getRvData();
    TextView getDataEmpty();

    /**
     * Users, forums and blocks are addressed by String ids, while video and news items use int
     * ids.
     */
    void toPersonalActivity(String userId, int type);
    void toForumInfoActivity(String forumId);
    void toBlockActivity(String blockId);
    void toVideoInfoActivity(int videoId);
    void toNewsVideoInfoActivity(int newsId);
    void toNewsInfoActivity(int newsId);
}
