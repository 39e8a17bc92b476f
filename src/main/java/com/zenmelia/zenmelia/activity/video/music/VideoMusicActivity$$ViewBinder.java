/*
 * Connects VideoMusicActivity's six @Bind fields to views of the given source: the toolbar, its
 * title, the two tab labels and the two lists. unbind resets all six to null.
 */
package com.zenmelia.zenmelia.activity.video.music;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of VideoMusicActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class VideoMusicActivity$$ViewBinder<T extends VideoMusicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in ButterKnife's error message. castView converts the
    // found View to the declared field type, so a view of another class also fails during bind.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.activity_video_music_net, "field 'mTvNet'");
    target.mTvNet = finder.castView(view, R.id.activity_video_music_net, "field 'mTvNet'");
    view = finder.findRequiredView(source, R.id.activity_video_music_local, "field 'mTvLocal'");
    target.mTvLocal = finder.castView(view, R.id.activity_video_music_local, "field 'mTvLocal'");
    // Both lists are declared as XRecyclerView in the activity, so these two ids must point to
    // views of that class.
    view = finder.findRequiredView(source, R.id.activity_video_music_net_list, "field 'mRvNet'");
    target.mRvNet = finder.castView(view, R.id.activity_video_music_net_list, "field 'mRvNet'");
    view = finder.findRequiredView(source, R.id.activity_video_music_local_list, "field 'mRvLocal'");
    target.mRvLocal = finder.castView(view, R.id.activity_video_music_local_list, "field 'mRvLocal'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mTvNet = null;
    target.mTvLocal = null;
    target.mRvNet = null;
    target.mRvLocal = null;
  }
}
