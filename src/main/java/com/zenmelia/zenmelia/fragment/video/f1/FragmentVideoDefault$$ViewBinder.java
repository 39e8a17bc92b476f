/*
 * Copies three views from an inflated layout into a FragmentVideoDefault's fields and clears them
 * again. bind looks each view up by resource id through the Finder and casts it to the field's
 * declared type, with the quoted field name used in the lookup's error text. unbind sets the same
 * three fields back to null so the fragment stops holding those views.
 */
package com.zenmelia.zenmelia.fragment.video.f1;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class FragmentVideoDefault$$ViewBinder<T extends FragmentVideoDefault> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_video_default_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragment_video_default_list, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.text_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.text_empty, "field 'mEmpty'");
    view = (View) finder.findRequiredView(source, R.id.fragment_video_default_list_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.fragment_video_default_list_loading, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mLoading = null;
  }
}
