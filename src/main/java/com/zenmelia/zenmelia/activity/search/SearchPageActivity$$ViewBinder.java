/*
 * Copies five views from the source into the search page's fields, and unbind clears all five
 * again.
 */
package com.zenmelia.zenmelia.activity.search;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of SearchPageActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class SearchPageActivity$$ViewBinder<T extends SearchPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mSearchBar keeps the plain View type, so it needs no cast. The other four go through
    // castView, which fails with the field name in its message when the view's type does not
    // match.
    view = finder.findRequiredView(source, R.id.rl_search, "field 'mSearchBar'");
    target.mSearchBar = view;
    view = finder.findRequiredView(source, R.id.et_found_search, "field 'mContentEdit'");
    target.mContentEdit = finder.castView(view, R.id.et_found_search, "field 'mContentEdit'");
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(view, R.id.tv_search_cancel, "field 'mTvCancel'");
    view = finder.findRequiredView(source, R.id.activity_search_page_history, "field 'mHistoryList'");
    target.mHistoryList = finder.castView(view, R.id.activity_search_page_history, "field 'mHistoryList'");
    view = finder.findRequiredView(source, R.id.activity_search_page_clear, "field 'mClearBtn'");
    target.mClearBtn = finder.castView(view, R.id.activity_search_page_clear, "field 'mClearBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind, so the activity no longer holds the views.
    target.mSearchBar = null;
    target.mContentEdit = null;
    target.mTvCancel = null;
    target.mHistoryList = null;
    target.mClearBtn = null;
  }
}
