/*
 * Fills the view fields of a MyLikeActivity from its layout and clears them again, using Butter
 * Knife's Finder. bind looks up each view by its resource id inside source, and unbind sets the
 * same fields back to null. The activity's other methods and its presenter use these fields, so
 * they are only usable between the two calls. The set of ids here must match the activity's @Bind
 * annotations and the ids present in its layout.
 */
package com.zenmelia.zenmelia.activity.me.like;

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

public class MyLikeActivity$$ViewBinder<T extends MyLikeActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup uses findRequiredView, which throws an exception carrying the given description
   * (for example "field 'mToolbar'") when the id is absent from source, so a layout missing any
   * one of these ids stops binding at that field. castView then checks the found view against the
   * field type and reports the same description on a mismatch.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The toolbar and title are bound first, but order has no effect on results here because each
    // lookup is independent of the others.
    target.mToolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'"), R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mTitleTextView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'"), R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mForumBtn = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_forum_btn, "field 'mForumBtn'"), R.id.ll_forum_btn, "field 'mForumBtn'");
    target.mNewsBtn = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_news_btn, "field 'mNewsBtn'"), R.id.ll_news_btn, "field 'mNewsBtn'");
    target.mVideoBtn = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_video_btn, "field 'mVideoBtn'"), R.id.ll_video_btn, "field 'mVideoBtn'");
    target.mTvForum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_forum, "field 'mTvForum'"), R.id.tv_forum, "field 'mTvForum'");
    target.mTvNews = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_news, "field 'mTvNews'"), R.id.tv_news, "field 'mTvNews'");
    target.mTvVideo = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_video, "field 'mTvVideo'"), R.id.tv_video, "field 'mTvVideo'");
    // The three underline views are declared as plain View, so they skip castView and are assigned
    // straight from findRequiredView.
    target.mForumLine = (View)finder.findRequiredView(source, R.id.line_forum, "field 'mForumLine'");
    target.mNewsLine = (View)finder.findRequiredView(source, R.id.line_news, "field 'mNewsLine'");
    target.mVideoLine = (View)finder.findRequiredView(source, R.id.line_video, "field 'mVideoLine'");
    // Each tab (forum, news, video) gets the same five-part group of coordinator layout, app bar,
    // list, loading indicator and empty-state text, bound tab by tab in the lines below; adding a
    // tab means adding one line per part here and in unbind.
    target.mClForum = (CoordinatorLayout)finder.castView((View)finder.findRequiredView(source, R.id.cl_forum, "field 'mClForum'"), R.id.cl_forum, "field 'mClForum'");
    target.mClNews = (CoordinatorLayout)finder.castView((View)finder.findRequiredView(source, R.id.cl_news, "field 'mClNews'"), R.id.cl_news, "field 'mClNews'");
    target.mClVideo = (CoordinatorLayout)finder.castView((View)finder.findRequiredView(source, R.id.cl_video, "field 'mClVideo'"), R.id.cl_video, "field 'mClVideo'");
    target.mAblForum = (AppBarLayout)finder.castView((View)finder.findRequiredView(source, R.id.abl_forum, "field 'mAblForum'"), R.id.abl_forum, "field 'mAblForum'");
    target.mAblNews = (AppBarLayout)finder.castView((View)finder.findRequiredView(source, R.id.abl_news, "field 'mAblNews'"), R.id.abl_news, "field 'mAblNews'");
    target.mAblVideo = (AppBarLayout)finder.castView((View)finder.findRequiredView(source, R.id.abl_video, "field 'mAblVideo'"), R.id.abl_video, "field 'mAblVideo'");
    target.mRvForum = (XRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_forum, "field 'mRvForum'"), R.id.rv_forum, "field 'mRvForum'");
    target.mRvNews = (XRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'"), R.id.rv_news, "field 'mRvNews'");
    target.mRvVideo = (XRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_video, "field 'mRvVideo'"), R.id.rv_video, "field 'mRvVideo'");
    target.mLoadingForum = (AVLoadingIndicatorView)finder.castView((View)finder.findRequiredView(source, R.id.loading_forum, "field 'mLoadingForum'"), R.id.loading_forum, "field 'mLoadingForum'");
    target.mLoadingNews = (AVLoadingIndicatorView)finder.castView((View)finder.findRequiredView(source, R.id.loading_news, "field 'mLoadingNews'"), R.id.loading_news, "field 'mLoadingNews'");
    target.mLoadingVideo = (AVLoadingIndicatorView)finder.castView((View)finder.findRequiredView(source, R.id.loading_video, "field 'mLoadingVideo'"), R.id.loading_video, "field 'mLoadingVideo'");
    target.mTvForumEmpty = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_forum_empty, "field 'mTvForumEmpty'"), R.id.tv_forum_empty, "field 'mTvForumEmpty'");
    target.mTvNewsEmpty = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_news_empty, "field 'mTvNewsEmpty'"), R.id.tv_news_empty, "field 'mTvNewsEmpty'");
    target.mTvVideoEmpty = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_video_empty, "field 'mTvVideoEmpty'"), R.id.tv_video_empty, "field 'mTvVideoEmpty'");
  }

  /**
   * Setting every field to null drops the activity's references to the view tree, so nothing
   * reached through these fields stays usable after this call. Any field added to bind needs a
   * matching line here.
   */
  @Override
  public void unbind(T target)
  {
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
