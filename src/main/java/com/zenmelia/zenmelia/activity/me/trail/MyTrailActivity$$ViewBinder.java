/*
 * Connects MyTrailActivity's 23 @Bind fields to the views of its layout. bind looks each id up in
 * source and stores the view in the target's field, passing a string that names the field for
 * error messages, and unbind sets the same 23 fields back to null. The two methods must list the
 * same fields, so a field added to one needs a matching line in the other, and each id here must
 * be the one on the activity's matching @Bind annotation.
 */
package com.zenmelia.zenmelia.activity.me.trail;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of MyTrailActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class MyTrailActivity$$ViewBinder<T extends MyTrailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The generic T lets the same binder fill a subclass of MyTrailActivity, since only fields
   * declared on MyTrailActivity are touched. Fields are filled in declaration order, so if a
   * lookup fails part way the earlier fields stay set and the later ones stay null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is held only until it is cast and
    // stored.
    View view;
    // findRequiredView looks the id up in source, then castView casts the view to the field's
    // type, here a Toolbar; a view of another type fails with the quoted field name in the
    // message.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    // The three tab buttons, and then their labels, come in forum, news, video order, the same
    // order as the tab indices 0, 1 and 2 the activity passes to its presenter.
    view = finder.findRequiredView(source, R.id.ll_forum_btn, "field 'mForumBtn'");
    target.mForumBtn = finder.castView(view, R.id.ll_forum_btn, "field 'mForumBtn'");
    view = finder.findRequiredView(source, R.id.ll_news_btn, "field 'mNewsBtn'");
    target.mNewsBtn = finder.castView(view, R.id.ll_news_btn, "field 'mNewsBtn'");
    view = finder.findRequiredView(source, R.id.ll_video_btn, "field 'mVideoBtn'");
    target.mVideoBtn = finder.castView(view, R.id.ll_video_btn, "field 'mVideoBtn'");
    view = finder.findRequiredView(source, R.id.tv_forum, "field 'mTvForum'");
    target.mTvForum = finder.castView(view, R.id.tv_forum, "field 'mTvForum'");
    view = finder.findRequiredView(source, R.id.tv_news, "field 'mTvNews'");
    target.mTvNews = finder.castView(view, R.id.tv_news, "field 'mTvNews'");
    view = finder.findRequiredView(source, R.id.tv_video, "field 'mTvVideo'");
    target.mTvVideo = finder.castView(view, R.id.tv_video, "field 'mTvVideo'");
    // The three underline fields are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.line_forum, "field 'mForumLine'");
    target.mForumLine = view;
    view = finder.findRequiredView(source, R.id.line_news, "field 'mNewsLine'");
    target.mNewsLine = view;
    view = finder.findRequiredView(source, R.id.line_video, "field 'mVideoLine'");
    target.mVideoLine = view;
    // Each tab also has a CoordinatorLayout container, bound here in the same forum, news, video
    // order.
    view = finder.findRequiredView(source, R.id.cl_forum, "field 'mClForum'");
    target.mClForum = finder.castView(view, R.id.cl_forum, "field 'mClForum'");
    view = finder.findRequiredView(source, R.id.cl_news, "field 'mClNews'");
    target.mClNews = finder.castView(view, R.id.cl_news, "field 'mClNews'");
    view = finder.findRequiredView(source, R.id.cl_video, "field 'mClVideo'");
    target.mClVideo = finder.castView(view, R.id.cl_video, "field 'mClVideo'");
    // The lists are cast to XRecyclerView, which the activity hands to its presenter through
    // getRvForum, getRvNews and getRvVideo.
    view = finder.findRequiredView(source, R.id.rv_forum, "field 'mRvForum'");
    target.mRvForum = finder.castView(view, R.id.rv_forum, "field 'mRvForum'");
    view = finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'");
    target.mRvNews = finder.castView(view, R.id.rv_news, "field 'mRvNews'");
    view = finder.findRequiredView(source, R.id.rv_video, "field 'mRvVideo'");
    target.mRvVideo = finder.castView(view, R.id.rv_video, "field 'mRvVideo'");
    // The loading indicators are used only by the activity itself, in its show and hide methods
    // for each tab.
    view = finder.findRequiredView(source, R.id.loading_forum, "field 'mLoadingForum'");
    target.mLoadingForum = finder.castView(view, R.id.loading_forum, "field 'mLoadingForum'");
    view = finder.findRequiredView(source, R.id.loading_news, "field 'mLoadingNews'");
    target.mLoadingNews = finder.castView(view, R.id.loading_news, "field 'mLoadingNews'");
    view = finder.findRequiredView(source, R.id.loading_video, "field 'mLoadingVideo'");
    target.mLoadingVideo = finder.castView(view, R.id.loading_video, "field 'mLoadingVideo'");
    // The empty texts are bound last; a layout lacking any of them stops the bind here, after the
    // previous 20 fields were already set.
    view = finder.findRequiredView(source, R.id.tv_forum_empty, "field 'mTvForumEmpty'");
    target.mTvForumEmpty = finder.castView(view, R.id.tv_forum_empty, "field 'mTvForumEmpty'");
    view = finder.findRequiredView(source, R.id.tv_news_empty, "field 'mTvNewsEmpty'");
    target.mTvNewsEmpty = finder.castView(view, R.id.tv_news_empty, "field 'mTvNewsEmpty'");
    view = finder.findRequiredView(source, R.id.tv_video_empty, "field 'mTvVideoEmpty'");
    target.mTvVideoEmpty = finder.castView(view, R.id.tv_video_empty, "field 'mTvVideoEmpty'");
  }

  /**
   * Clears every field that bind set, so the activity stops referring to its views; the views
   * themselves are not touched. After this call the activity's getters return null.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind fills them, which makes a missing line easy to
    // spot when adding a field.
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mForumBtn = null;
    target.mNewsBtn = null;
    target.mVideoBtn = null;
    target.mTvForum = null;
    target.mTvNews = null;
    target.mTvVideo = null;
    target.mForumLine = null;
    target.mNewsLine = null;
    target.mVideoLine = null;
    target.mClForum = null;
    target.mClNews = null;
    target.mClVideo = null;
    target.mRvForum = null;
    target.mRvNews = null;
    target.mRvVideo = null;
    target.mLoadingForum = null;
    target.mLoadingNews = null;
    target.mLoadingVideo = null;
    target.mTvForumEmpty = null;
    target.mTvNewsEmpty = null;
    target.mTvVideoEmpty = null;
  }
}
