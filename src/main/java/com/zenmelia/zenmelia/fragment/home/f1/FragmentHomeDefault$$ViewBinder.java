/*
 * Connects the four annotated view fields of FragmentHomeDefault to views inside its inflated
 * layout and later detaches them. bind looks up each view by resource id in the given source and
 * casts it to the field's declared type. The quoted field name goes into ButterKnife's error
 * message when the view is absent or of the wrong type. unbind nulls the same four fields.
 */
package com.zenmelia.zenmelia.fragment.home.f1;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class FragmentHomeDefault$$ViewBinder<T extends com.zenmelia.zenmelia.fragment.home.f1.FragmentHomeDefault> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup that throws instead of returning null, so all four fields are set
    // once bind returns.
    view = (View) finder.findRequiredView(source, R.id.fragment_home_default_list, "field 'mRecyclerView'");
    target.mRecyclerView = (XRecyclerView) finder.castView(view, R.id.fragment_home_default_list, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.text_empty, "field 'mEmpty'");
    target.mEmpty = (TextView) finder.castView(view, R.id.text_empty, "field 'mEmpty'");
    view = (View) finder.findRequiredView(source, R.id.fragment_home_default_list_loading, "field 'mLoading'");
    target.mLoading = (AVLoadingIndicatorView) finder.castView(view, R.id.fragment_home_default_list_loading, "field 'mLoading'");
    view = (View) finder.findRequiredView(source, R.id.text_error_fresh, "field 'mErrorRefreshBtn'");
    target.mErrorRefreshBtn = (TextView) finder.castView(view, R.id.text_error_fresh, "field 'mErrorRefreshBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mLoading = null;
    target.mErrorRefreshBtn = null;
  }
}
