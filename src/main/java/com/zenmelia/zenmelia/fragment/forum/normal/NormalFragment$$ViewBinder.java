/*
 * Binds NormalFragment's three view fields by looking up each id in the source view and casting it
 * to the field's type. unbind clears those same fields again.
 */
package com.zenmelia.zenmelia.fragment.forum.normal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class NormalFragment$$ViewBinder<T extends NormalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the failure message when the id is absent from the
    // layout, so a renamed id fails loudly at bind time.
    view = finder.findRequiredView(source, R.id.fragment_forum_normal_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragment_forum_normal_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.text_empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.fragment_forum_normal_list_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.fragment_forum_normal_list_loading, "field 'mLoading'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields stops the fragment from holding views after its hierarchy is torn down.
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mLoading = null;
  }
}
