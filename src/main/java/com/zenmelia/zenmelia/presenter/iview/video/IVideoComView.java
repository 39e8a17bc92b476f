/*
 * View contract for a video comment screen: its presenter reads the comment list, the empty-state
 * label and the comment-count label through it, checks the token, and opens the reply dialog and
 * the loading dialog.
 */
package com.zenmelia.zenmelia.presenter.iview.video;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IVideoComView extends IBaseView {
    TextView getEmptyView();//空数据判断

    XRecyclerView getRecyclerView();

    Activity getActivity();//获得上下文

    Fragment getFragment();

    boolean tokenVerify();//Token

    void showCommentDialog(int videoId, int commentId, int commentUserId);//回复评论

    void showDialogLoading();//显示loading框

    void hideDialogLoading();//关闭loading框

    TextView getNumCom();//评论人数
}
