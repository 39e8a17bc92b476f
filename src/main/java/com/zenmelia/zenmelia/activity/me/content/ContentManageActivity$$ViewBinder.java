/*
 * Looks up each view of the content management screen by resource id in the given source and
 * stores it in the matching field of the target activity, then clears those fields again on
 * unbind. bind runs when the activity calls ButterKnife.bind(this) after setting its content
 * layout, so every id has to exist in that layout by then. Each lookup goes through
 * findRequiredView, which fails the whole bind with the quoted field description if the id is
 * absent. castView then converts the found View to the field's declared type.
 */
package com.zenmelia.zenmelia.activity.me.content;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Generic over T so the same binder also serves subclasses of ContentManageActivity. It assigns
 * the activity's package-private fields directly, so it has to live in the activity's package.
 */
public class ContentManageActivity$$ViewBinder<T extends com.zenmelia.zenmelia.activity.me.content.ContentManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views; when the activity binds itself it is the activity.
   * The quoted string is used only in the error raised for a missing or mistyped view, not in the
   * lookup itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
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
    // The three underline views are stored as plain View without castView, since their fields are
    // declared as View and need no conversion.
    view = finder.findRequiredView(source, R.id.line_forum, "field 'mForumLine'");
    target.mForumLine = view;
    view = finder.findRequiredView(source, R.id.line_news, "field 'mNewsLine'");
    target.mNewsLine = view;
    view = finder.findRequiredView(source, R.id.line_video, "field 'mVideoLine'");
    target.mVideoLine = view;
    view = finder.findRequiredView(source, R.id.cl_forum, "field 'mClForum'");
    target.mClForum = finder.castView(view, R.id.cl_forum, "field 'mClForum'");
    view = finder.findRequiredView(source, R.id.cl_news, "field 'mClNews'");
    target.mClNews = finder.castView(view, R.id.cl_news, "field 'mClNews'");
    view = finder.findRequiredView(source, R.id.cl_video, "field 'mClVideo'");
    target.mClVideo = finder.castView(view, R.id.cl_video, "field 'mClVideo'");
    view = finder.findRequiredView(source, R.id.abl_forum, "field 'mAblForum'");
    target.mAblForum = finder.castView(view, R.id.abl_forum, "field 'mAblForum'");
    view = finder.findRequiredView(source, R.id.abl_news, "field 'mAblNews'");
    target.mAblNews = finder.castView(view, R.id.abl_news, "field 'mAblNews'");
    view = finder.findRequiredView(source, R.id.abl_video, "field 'mAblVideo'");
    target.mAblVideo = finder.castView(view, R.id.abl_video, "field 'mAblVideo'");
    // Banners, recycler lists, loading indicators and empty-state texts come in forum, news and
    // video triples, matching the tab indexes 0, 1 and 2 that the activity passes to its
    // presenter.
    view = finder.findRequiredView(source, R.id.cb_forum, "field 'mCbForum'");
    target.mCbForum = finder.castView(view, R.id.cb_forum, "field 'mCbForum'");
    view = finder.findRequiredView(source, R.id.cb_news, "field 'mCbNews'");
    target.mCbNews = finder.castView(view, R.id.cb_news, "field 'mCbNews'");
    view = finder.findRequiredView(source, R.id.cb_video, "field 'mCbVideo'");
    target.mCbVideo = finder.castView(view, R.id.cb_video, "field 'mCbVideo'");
    view = finder.findRequiredView(source, R.id.rv_forum, "field 'mRvForum'");
    target.mRvForum = finder.castView(view, R.id.rv_forum, "field 'mRvForum'");
    view = finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'");
    target.mRvNews = finder.castView(view, R.id.rv_news, "field 'mRvNews'");
    view = finder.findRequiredView(source, R.id.rv_video, "field 'mRvVideo'");
    target.mRvVideo = finder.castView(view, R.id.rv_video, "field 'mRvVideo'");
    view = finder.findRequiredView(source, R.id.loading_forum, "field 'mLoadingForum'");
    target.mLoadingForum = finder.castView(view, R.id.loading_forum, "field 'mLoadingForum'");
    view = finder.findRequiredView(source, R.id.loading_news, "field 'mLoadingNews'");
    target.mLoadingNews = finder.castView(view, R.id.loading_news, "field 'mLoadingNews'");
    view = finder.findRequiredView(source, R.id.loading_video, "field 'mLoadingVideo'");
    target.mLoadingVideo = finder.castView(view, R.id.loading_video, "field 'mLoadingVideo'");
    view = finder.findRequiredView(source, R.id.tv_forum_empty, "field 'mTvForumEmpty'");
    target.mTvForumEmpty = finder.castView(view, R.id.tv_forum_empty, "field 'mTvForumEmpty'");
    view = finder.findRequiredView(source, R.id.tv_news_empty, "field 'mTvNewsEmpty'");
    target.mTvNewsEmpty = finder.castView(view, R.id.tv_news_empty, "field 'mTvNewsEmpty'");
    view = finder.findRequiredView(source, R.id.tv_video_empty, "field 'mTvVideoEmpty'");
    target.mTvVideoEmpty = finder.castView(view, R.id.tv_video_empty, "field 'mTvVideoEmpty'");
    // Each id is resolved on its own, so binding the news banner wrapper before the forum one has
    // no effect on the result.
    view = finder.findRequiredView(source, R.id.rl_cb_news, "field 'mRlCbNews'");
    target.mRlCbNews = finder.castView(view, R.id.rl_cb_news, "field 'mRlCbNews'");
    view = finder.findRequiredView(source, R.id.rl_cb_forum, "field 'mRlCbForum'");
    target.mRlCbForum = finder.castView(view, R.id.rl_cb_forum, "field 'mRlCbForum'");
    view = finder.findRequiredView(source, R.id.rl_cb_video, "field 'mRlCbVideo'");
    target.mRlCbVideo = finder.castView(view, R.id.rl_cb_video, "field 'mRlCbVideo'");
  }

  /**
   * Sets every bound field back to null so the activity no longer holds its views. The views
   * themselves are left untouched, and any field read after this point is null.
   */
  @Override public void unbind(T target) {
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
    target.mAblForum = null;
    target.mAblNews = null;
    target.mAblVideo = null;
    target.mCbForum = null;
    target.mCbNews = null;
    target.mCbVideo = null;
    target.mRvForum = null;
    target.mRvNews = null;
    target.mRvVideo = null;
    target.mLoadingForum = null;
    target.mLoadingNews = null;
    target.mLoadingVideo = null;
    target.mTvForumEmpty = null;
    target.mTvNewsEmpty = null;
    target.mTvVideoEmpty = null;
    target.mRlCbNews = null;
    target.mRlCbForum = null;
    target.mRlCbVideo = null;
  }
}
