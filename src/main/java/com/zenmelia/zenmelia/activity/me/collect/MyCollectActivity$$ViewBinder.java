/*
 * Connects MyCollectActivity's view fields to the views of its layout and later disconnects them.
 * bind looks up each resource id in source through the finder, checks the view's type and stores
 * it in the matching field of target. unbind sets those same 26 fields back to null. bind has to
 * run after the layout holding these ids is in place. Because each field bind fills is cleared in
 * unbind, the two lists must be kept in step whenever a view is added or removed.
 */
package com.zenmelia.zenmelia.activity.me.collect;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The bound T extends MyCollectActivity lets this binder write the activity's package-private
 * fields directly and also serve any subclass of it.
 */
public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each result is stored in its field before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from source, so a
    // layout missing any of these ids stops the whole bind instead of leaving a null field; the
    // description string only feeds that error message.
    view = (View) finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    // castView checks that the found view really is a Toolbar; a view of another class under this
    // id makes it throw with the same field description rather than a bare ClassCastException.
    target.mToolbar = (Toolbar) finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = (TextView) finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    view = (View) finder.findRequiredView(source, R.id.ll_forum_btn, "field 'mForumBtn'");
    target.mForumBtn = (LinearLayout) finder.castView(view, R.id.ll_forum_btn, "field 'mForumBtn'");
    view = (View) finder.findRequiredView(source, R.id.ll_news_btn, "field 'mNewsBtn'");
    target.mNewsBtn = (LinearLayout) finder.castView(view, R.id.ll_news_btn, "field 'mNewsBtn'");
    view = (View) finder.findRequiredView(source, R.id.ll_video_btn, "field 'mVideoBtn'");
    target.mVideoBtn = (LinearLayout) finder.castView(view, R.id.ll_video_btn, "field 'mVideoBtn'");
    view = (View) finder.findRequiredView(source, R.id.tv_forum, "field 'mTvForum'");
    target.mTvForum = (TextView) finder.castView(view, R.id.tv_forum, "field 'mTvForum'");
    view = (View) finder.findRequiredView(source, R.id.tv_news, "field 'mTvNews'");
    target.mTvNews = (TextView) finder.castView(view, R.id.tv_news, "field 'mTvNews'");
    view = (View) finder.findRequiredView(source, R.id.tv_video, "field 'mTvVideo'");
    target.mTvVideo = (TextView) finder.castView(view, R.id.tv_video, "field 'mTvVideo'");
    view = (View) finder.findRequiredView(source, R.id.line_forum, "field 'mForumLine'");
    // The three underline views are stored as plain View, so no cast is needed and any view class
    // under these ids is accepted.
    target.mForumLine = view;
    view = (View) finder.findRequiredView(source, R.id.line_news, "field 'mNewsLine'");
    target.mNewsLine = view;
    view = (View) finder.findRequiredView(source, R.id.line_video, "field 'mVideoLine'");
    target.mVideoLine = view;
    // The forum, news and video tabs each get the same five kinds of view: CoordinatorLayout
    // container, AppBarLayout, XRecyclerView list, AVLoadingIndicatorView and empty-state
    // TextView, each kind bound in forum, news, video order.
    view = (View) finder.findRequiredView(source, R.id.cl_forum, "field 'mClForum'");
    target.mClForum = (CoordinatorLayout) finder.castView(view, R.id.cl_forum, "field 'mClForum'");
    view = (View) finder.findRequiredView(source, R.id.cl_news, "field 'mClNews'");
    target.mClNews = (CoordinatorLayout) finder.castView(view, R.id.cl_news, "field 'mClNews'");
    view = (View) finder.findRequiredView(source, R.id.cl_video, "field 'mClVideo'");
    target.mClVideo = (CoordinatorLayout) finder.castView(view, R.id.cl_video, "field 'mClVideo'");
    view = (View) finder.findRequiredView(source, R.id.abl_forum, "field 'mAblForum'");
    target.mAblForum = (AppBarLayout) finder.castView(view, R.id.abl_forum, "field 'mAblForum'");
    view = (View) finder.findRequiredView(source, R.id.abl_news, "field 'mAblNews'");
    target.mAblNews = (AppBarLayout) finder.castView(view, R.id.abl_news, "field 'mAblNews'");
    view = (View) finder.findRequiredView(source, R.id.abl_video, "field 'mAblVideo'");
    target.mAblVideo = (AppBarLayout) finder.castView(view, R.id.abl_video, "field 'mAblVideo'");
    view = (View) finder.findRequiredView(source, R.id.rv_forum, "field 'mRvForum'");
    target.mRvForum = (XRecyclerView) finder.castView(view, R.id.rv_forum, "field 'mRvForum'");
    view = (View) finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'");
    target.mRvNews = (XRecyclerView) finder.castView(view, R.id.rv_news, "field 'mRvNews'");
    view = (View) finder.findRequiredView(source, R.id.rv_video, "field 'mRvVideo'");
    target.mRvVideo = (XRecyclerView) finder.castView(view, R.id.rv_video, "field 'mRvVideo'");
    view = (View) finder.findRequiredView(source, R.id.loading_forum, "field 'mLoadingForum'");
    target.mLoadingForum = (AVLoadingIndicatorView) finder.castView(view, R.id.loading_forum, "field 'mLoadingForum'");
    view = (View) finder.findRequiredView(source, R.id.loading_news, "field 'mLoadingNews'");
    target.mLoadingNews = (AVLoadingIndicatorView) finder.castView(view, R.id.loading_news, "field 'mLoadingNews'");
    view = (View) finder.findRequiredView(source, R.id.loading_video, "field 'mLoadingVideo'");
    target.mLoadingVideo = (AVLoadingIndicatorView) finder.castView(view, R.id.loading_video, "field 'mLoadingVideo'");
    view = (View) finder.findRequiredView(source, R.id.tv_forum_empty, "field 'mTvForumEmpty'");
    target.mTvForumEmpty = (TextView) finder.castView(view, R.id.tv_forum_empty, "field 'mTvForumEmpty'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_empty, "field 'mTvNewsEmpty'");
    target.mTvNewsEmpty = (TextView) finder.castView(view, R.id.tv_news_empty, "field 'mTvNewsEmpty'");
    view = (View) finder.findRequiredView(source, R.id.tv_video_empty, "field 'mTvVideoEmpty'");
    target.mTvVideoEmpty = (TextView) finder.castView(view, R.id.tv_video_empty, "field 'mTvVideoEmpty'");
  }

  @Override
  public void unbind(T target) {
    // After this, the activity holds no references to its views; its getters return null and any
    // method called on these fields throws NullPointerException.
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
