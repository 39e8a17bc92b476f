/*
 * Wires FragmentBlockInfo's three annotated view fields to the views with matching ids in the
 * given source, and clears them again on unbind. Each findRequiredView fails, naming the quoted
 * field, when its id is absent, and castView converts the found view to the field's declared type.
 */
package com.zenmelia.zenmelia.fragment.forum;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

public class FragmentBlockInfo$$ViewBinder<T extends com.zenmelia.zenmelia.fragment.forum.FragmentBlockInfo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_block_info_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragment_block_info_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.text_empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.fragment_block_info_list_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.fragment_block_info_list_loading, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the fragment's references to the old view hierarchy.
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mLoading = null;
  }
}
