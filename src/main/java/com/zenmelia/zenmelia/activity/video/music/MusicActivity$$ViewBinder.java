/*
 * Connects MusicActivity's five @Bind fields to the views of the given source. bind fills them in
 * declaration order, and unbind sets them back to null.
 */
package com.zenmelia.zenmelia.activity.video.music;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of MusicActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class MusicActivity$$ViewBinder<T extends MusicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the quoted field description only in its error message. castView then
    // casts the found View to the field's declared type, so a view of another class behind the id
    // also fails during bind.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.activity_video_music_net, "field 'mOnlineMusicBtn'");
    target.mOnlineMusicBtn = finder.castView(view, R.id.activity_video_music_net, "field 'mOnlineMusicBtn'");
    view = finder.findRequiredView(source, R.id.activity_video_music_local, "field 'mLocalMusicBtn'");
    target.mLocalMusicBtn = finder.castView(view, R.id.activity_video_music_local, "field 'mLocalMusicBtn'");
    view = finder.findRequiredView(source, R.id.activity_music_list, "field 'mMusicList'");
    target.mMusicList = finder.castView(view, R.id.activity_music_list, "field 'mMusicList'");
  }

  @Override
  public void unbind(T target) {
    // After unbind all five fields are null, so the getters MusicActivity hands to its presenter,
    // such as getMusicList, return null until the activity is bound again.
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mOnlineMusicBtn = null;
    target.mLocalMusicBtn = null;
    target.mMusicList = null;
  }
}
