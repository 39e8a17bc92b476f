/*
 * Binds ten ForumInfoOVActivity fields to their layout views and clears them again. For each field
 * bind looks up the id with findRequiredView and then casts the view to the field's type, and
 * unbind sets those same ten fields back to null. The web view is not among them, because that
 * activity receives it from its presenter.
 */
package com.zenmelia.zenmelia.activity.forum;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of ForumInfoOVActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class ForumInfoOVActivity$$ViewBinder<T extends ForumInfoOVActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup; only the fields keep the views.
    View view;
    // findRequiredView throws when the id is not in the source, and the message names the field.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    // castView casts to the field's declared type; a view of another class fails with the field's
    // name in the message.
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress_bar, "field 'mProgress'");
    // The same scroll id that ForumInfoActivity binds as a SmartScrollView is bound here as the
    // field mScrollView.
    view = finder.findRequiredView(source, R.id.activity_forum_info_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.activity_forum_info_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.activity_forum_info_com_rel, "field 'mComRel'");
    target.mComRel = finder.castView(view, R.id.activity_forum_info_com_rel, "field 'mComRel'");
    view = finder.findRequiredView(source, R.id.rl_collect, "field 'mCollectBtn'");
    target.mCollectBtn = finder.castView(view, R.id.rl_collect, "field 'mCollectBtn'");
    view = finder.findRequiredView(source, R.id.img_collect, "field 'mCollectImg'");
    target.mCollectImg = finder.castView(view, R.id.img_collect, "field 'mCollectImg'");
    view = finder.findRequiredView(source, R.id.rl_share, "field 'mShareBtn'");
    target.mShareBtn = finder.castView(view, R.id.rl_share, "field 'mShareBtn'");
    // The page button and page text exist only on this screen, for picking a page.
    view = finder.findRequiredView(source, R.id.activity_forum_info_page_btn, "field 'mPageBtn'");
    target.mPageBtn = finder.castView(view, R.id.activity_forum_info_page_btn, "field 'mPageBtn'");
    view = finder.findRequiredView(source, R.id.activity_forum_info_page_text, "field 'mPageTextView'");
    target.mPageTextView = finder.castView(view, R.id.activity_forum_info_page_text, "field 'mPageTextView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from keeping references to its views after unbinding.
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mProgress = null;
    target.mScrollView = null;
    target.mComRel = null;
    target.mCollectBtn = null;
    target.mCollectImg = null;
    target.mShareBtn = null;
    target.mPageBtn = null;
    target.mPageTextView = null;
  }
}
