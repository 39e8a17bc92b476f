/*
 * View contract for the video playback screen: the presenter gets the player and its surface, and
 * the author, title, follow, like, comment, share and play-icon widgets through it. It also uses a
 * content resolver and the activity, can show or hide the loading dialog, and navigates to a
 * user's page or the comment fragment.
 */
package com.zenmelia.zenmelia.presenter.iview.video;

import android.app.Activity;
import android.content.ContentResolver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.widget.textview.MTextView;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public interface IVideoPlayView extends IBaseView {
    TXCloudVideoView getPlayerView();

    TXVodPlayer getPlayer();

    SimpleDraweeView getIcon();

    TextView getName();

    SimpleDraweeView getFollowBtn();

    ContentResolver getContentResolver();

    void toPersonalActivity(String userId, int requestCode);

    /**
     * The first argument here is the video id and the second is the video owner's id, an order
     * that differs from the same-named method in IVideoInfoScrollView.
     */
    void toVideoComFragment(int videoId, int videoUserId);

    MTextView getVideoTitle();

    Activity getActivity();

    void showDialogLoading();

    void hideDialogLoading();

    LinearLayout getLikeBtn();

    SimpleDraweeView getLikeIcon();

    TextView getLikeText();

    LinearLayout getCommentBtn();

    TextView getComText();

    LinearLayout getShareBtn();

    TextView getTvShare();

    SimpleDraweeView getPlayIcon();

    void finish();

}
