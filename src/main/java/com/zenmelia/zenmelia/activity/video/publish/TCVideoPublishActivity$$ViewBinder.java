/*
 * Connects TCVideoPublishActivity's seven @Bind fields to views of the given source. The three
 * rows are bound as RelativeLayout and the labels as TextView, and unbind returns all seven to
 * null.
 */
package com.zenmelia.zenmelia.activity.video.publish;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of TCVideoPublishActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class TCVideoPublishActivity$$ViewBinder<T extends TCVideoPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    // castView converts the view to the field's declared type, here RelativeLayout. The layout
    // element behind this id must be of that class, or bind throws with the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.activity_video_publish_type_btn, "field 'mTypeLin'");
    target.mTypeLin = finder.castView(view, R.id.activity_video_publish_type_btn, "field 'mTypeLin'");
    view = finder.findRequiredView(source, R.id.activity_video_publish_type, "field 'mTypeText'");
    target.mTypeText = finder.castView(view, R.id.activity_video_publish_type, "field 'mTypeText'");
    view = finder.findRequiredView(source, R.id.activity_video_publish_music_btn, "field 'mMusicBtn'");
    target.mMusicBtn = finder.castView(view, R.id.activity_video_publish_music_btn, "field 'mMusicBtn'");
    view = finder.findRequiredView(source, R.id.activity_video_publish_music_cut_btn, "field 'mMusicCutBtn'");
    target.mMusicCutBtn = finder.castView(view, R.id.activity_video_publish_music_cut_btn, "field 'mMusicCutBtn'");
    view = finder.findRequiredView(source, R.id.activity_video_publish_music, "field 'mMusicText'");
    target.mMusicText = finder.castView(view, R.id.activity_video_publish_music, "field 'mMusicText'");
  }

  @Override
  public void unbind(T target) {
    // Once unbound, getTypeLin and getTypeText, which this screen exposes to its presenter, return
    // null.
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mTypeLin = null;
    target.mTypeText = null;
    target.mMusicBtn = null;
    target.mMusicCutBtn = null;
    target.mMusicText = null;
  }
}
