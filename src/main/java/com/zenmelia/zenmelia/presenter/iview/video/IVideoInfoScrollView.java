/*
 * View contract for a scrolling video detail screen that exposes its refresh layout, list, tip
 * image and loading dialog, and lets the presenter open a user's page, open the comment fragment
 * or close the screen.
 */
package com.zenmelia.zenmelia.presenter.iview.video;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface IVideoInfoScrollView extends IBaseView {
    void toPersonalActivity(String userId, int requestCode);

    void toVideoComFragment(int videoCommentId, int videoId);

    Activity getActivity();

    void showDialogLoading();

    void hideDialogLoading();

    void finish();

    SmartRefreshLayout getRefreshLayout();

    SimpleDraweeView getTip();

    RecyclerView getRv();

}
