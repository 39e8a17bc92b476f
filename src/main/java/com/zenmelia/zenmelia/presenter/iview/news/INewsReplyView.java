/*
 * Declares what a reply list screen exposes: an XRecyclerView with an empty-state TextView, a
 * reply dialog opened for a comment and reply id, and a dialog-style loading indicator.
 */
package com.zenmelia.zenmelia.presenter.iview.news;

import android.app.Activity;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface INewsReplyView extends IBaseView {

    @Override
    Activity getActivity();

    XRecyclerView getRecyclerView();
    TextView getEmptyView();
    void showReplyDialog(int commentId, int replyId);
    /**
     * Callers should pair each show call with a matching hide so the loading dialog does not stay
     * on screen.
     */
    void showDialogLoading();
    void hideDialogLoading();

    @Override
    boolean tokenVerify();
}
