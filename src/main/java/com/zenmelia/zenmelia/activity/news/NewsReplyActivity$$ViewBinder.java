/*
 * Binds the six views that NewsReplyActivity uses, each found by id and cast to its field's type,
 * and clears them again on unbind.
 */
package com.zenmelia.zenmelia.activity.news;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of NewsReplyActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class NewsReplyActivity$$ViewBinder<T extends NewsReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair finds the view and then casts it. The field name in the message identifies which
    // lookup failed when an id is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.activity_news_reply_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.activity_news_reply_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.activity_news_reply_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.activity_news_reply_loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.text_empty, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.activity_news_reply_com_rel, "field 'mComRel'");
    target.mComRel = finder.castView(view, R.id.activity_news_reply_com_rel, "field 'mComRel'");
  }

  /**
   * Clears each field bound above, so the activity holds no views after unbinding and reads of
   * them afterwards see null.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mRecyclerView = null;
    target.mLoading = null;
    target.mEmptyView = null;
    target.mComRel = null;
  }
}
