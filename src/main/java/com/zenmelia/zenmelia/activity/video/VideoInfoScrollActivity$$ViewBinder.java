/*
 * Wires the four views of the scrolling video screen into an activity's fields, and clears them
 * again. bind looks up each view by id in source, casts it to the field's type and stores it.
 * findRequiredView fails with the quoted field name when an id is absent from the inflated layout.
 * unbind sets the same four fields back to null, so the activity keeps no view references
 * afterwards.
 */
package com.zenmelia.zenmelia.activity.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoInfoScrollActivity$$ViewBinder<T extends com.zenmelia.zenmelia.activity.video.VideoInfoScrollActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_video, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_video, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_video, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv_video, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.pb_video, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.pb_video, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.img_tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.img_tip, "field 'mTip'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRv = null;
    target.mLoading = null;
    target.mTip = null;
  }
}
