/*
 * Wires the sixteen views of the single-video playback screen into an activity's fields, and
 * clears them again. bind finds each view by id in source and casts it to the declared type of its
 * field. A missing id makes findRequiredView fail with the quoted field name, so every one of
 * these ids must exist in the inflated layout.
 */
package com.zenmelia.zenmelia.activity.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.common.widget.textview.MTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoPlayActivity$$ViewBinder<T extends com.zenmelia.zenmelia.activity.video.VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one view and then assigns it. The cast is not checked at compile
   * time, so a layout view of another class fails here when the activity binds, rather than later.
   * For example, a plain TextView at activity_video_title fails against the MTextView field
   * mTitle.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_video_play, "field 'mPlayerView'");
    target.mPlayerView = finder.castView(view, R.id.activity_video_play, "field 'mPlayerView'");
    view = finder.findRequiredView(source, R.id.activity_video_progress, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.activity_video_progress, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.activity_video_play_lin, "field 'mTopBarLin'");
    target.mTopBarLin = finder.castView(view, R.id.activity_video_play_lin, "field 'mTopBarLin'");
    view = finder.findRequiredView(source, R.id.activity_video_play_back_rel, "field 'mExit'");
    target.mExit = finder.castView(view, R.id.activity_video_play_back_rel, "field 'mExit'");
    view = finder.findRequiredView(source, R.id.activity_video_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.activity_video_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.activity_video_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.activity_video_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.activity_video_user_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.activity_video_user_icon, "field 'mIcon'");
    // The like, comment and share entries bind their enclosing LinearLayouts, which the activity
    // uses as click targets. The icons and text views inside them are bound separately.
    view = finder.findRequiredView(source, R.id.activity_video_like_lin, "field 'mLikeBtn'");
    target.mLikeBtn = finder.castView(view, R.id.activity_video_like_lin, "field 'mLikeBtn'");
    view = finder.findRequiredView(source, R.id.activity_video_like_icon, "field 'mLikeIcon'");
    target.mLikeIcon = finder.castView(view, R.id.activity_video_like_icon, "field 'mLikeIcon'");
    view = finder.findRequiredView(source, R.id.activity_video_like_text, "field 'mLikeText'");
    target.mLikeText = finder.castView(view, R.id.activity_video_like_text, "field 'mLikeText'");
    view = finder.findRequiredView(source, R.id.activity_video_comment_lin, "field 'mCommentBtn'");
    target.mCommentBtn = finder.castView(view, R.id.activity_video_comment_lin, "field 'mCommentBtn'");
    view = finder.findRequiredView(source, R.id.activity_video_com_text, "field 'mComText'");
    target.mComText = finder.castView(view, R.id.activity_video_com_text, "field 'mComText'");
    view = finder.findRequiredView(source, R.id.activity_video_play_icon, "field 'mPlayIcon'");
    target.mPlayIcon = finder.castView(view, R.id.activity_video_play_icon, "field 'mPlayIcon'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'mShareBtn'");
    target.mShareBtn = finder.castView(view, R.id.ll_share, "field 'mShareBtn'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
    view = finder.findRequiredView(source, R.id.img_follow, "field 'mFollowBtn'");
    target.mFollowBtn = finder.castView(view, R.id.img_follow, "field 'mFollowBtn'");
  }

  /**
   * Sets all sixteen fields to null, exactly the set that bind assigns, so the activity holds no
   * view references afterwards.
   */
  @Override public void unbind(T target) {
    target.mPlayerView = null;
    target.mLoading = null;
    target.mTopBarLin = null;
    target.mExit = null;
    target.mName = null;
    target.mTitle = null;
    target.mIcon = null;
    target.mLikeBtn = null;
    target.mLikeIcon = null;
    target.mLikeText = null;
    target.mCommentBtn = null;
    target.mComText = null;
    target.mPlayIcon = null;
    target.mShareBtn = null;
    target.mTvShare = null;
    target.mFollowBtn = null;
  }
}
