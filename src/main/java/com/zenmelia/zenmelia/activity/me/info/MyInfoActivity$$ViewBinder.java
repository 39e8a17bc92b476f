/*
 * Wires every view of the user-info screen into the matching fields of a MyInfoActivity (or
 * subclass) and later clears them again. ButterKnife.bind(activity) looks up this binder for the
 * class and calls bind, which resolves each resource id against the source and stores the result
 * in a package-visible field. unbind sets those same fields back to null. Both methods touch the
 * same forty fields, so a view added to or removed from the activity has to be changed in both
 * places here as well.
 */
package com.zenmelia.zenmelia.activity.me.info;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Generic over T so that a subclass of MyInfoActivity bound through ButterKnife can reuse this
 * binder and get the same fields filled.
 */
public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind call. Every lookup here is required, so one id missing from the inflated
   * layout stops binding with an error naming the field, and the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. Each pair of steps first finds the view by id, then
    // casts it and stores it in the target field.
    View view;
    // The quoted text is only used to name the field in the failure message. It does not decide
    // which view is found; the R.id constant does.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    // castView casts to the declared field type, here Toolbar. A layout entry of another type with
    // the same id fails at this point instead of later in the activity.
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.ll_tab_news_btn, "field 'mNewsBtn'");
    target.mNewsBtn = finder.castView(view, R.id.ll_tab_news_btn, "field 'mNewsBtn'");
    view = finder.findRequiredView(source, R.id.ll_tab_video_btn, "field 'mVideoBtn'");
    target.mVideoBtn = finder.castView(view, R.id.ll_tab_video_btn, "field 'mVideoBtn'");
    view = finder.findRequiredView(source, R.id.tv_news, "field 'mTvNews'");
    target.mTvNews = finder.castView(view, R.id.tv_news, "field 'mTvNews'");
    view = finder.findRequiredView(source, R.id.tv_video, "field 'mTvVideo'");
    target.mTvVideo = finder.castView(view, R.id.tv_video, "field 'mTvVideo'");
    view = finder.findRequiredView(source, R.id.line_video, "field 'mVideoLine'");
    target.mVideoLine = view;
    view = finder.findRequiredView(source, R.id.line_news, "field 'mNewsLine'");
    target.mNewsLine = view;
    // The coordinator and app bar are bound before the lists. The activity passes the app bar to
    // initAppLayout and exposes the coordinator to the presenter.
    view = finder.findRequiredView(source, R.id.cl_info, "field 'mClInfo'");
    target.mClInfo = finder.castView(view, R.id.cl_info, "field 'mClInfo'");
    view = finder.findRequiredView(source, R.id.abl_info, "field 'mAblInfo'");
    target.mAblInfo = finder.castView(view, R.id.abl_info, "field 'mAblInfo'");
    view = finder.findRequiredView(source, R.id.rv_video, "field 'mRvVideo'");
    target.mRvVideo = finder.castView(view, R.id.rv_video, "field 'mRvVideo'");
    view = finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'");
    target.mRvNews = finder.castView(view, R.id.rv_news, "field 'mRvNews'");
    // Each content tab (video, news, forum) has its own list, loading indicator, empty-text view
    // and container, bound as a set of four.
    view = finder.findRequiredView(source, R.id.loading_video, "field 'mLoadingVideo'");
    target.mLoadingVideo = finder.castView(view, R.id.loading_video, "field 'mLoadingVideo'");
    view = finder.findRequiredView(source, R.id.loading_news, "field 'mLoadingNews'");
    target.mLoadingNews = finder.castView(view, R.id.loading_news, "field 'mLoadingNews'");
    view = finder.findRequiredView(source, R.id.tv_video_empty, "field 'mTvVideoEmpty'");
    target.mTvVideoEmpty = finder.castView(view, R.id.tv_video_empty, "field 'mTvVideoEmpty'");
    view = finder.findRequiredView(source, R.id.tv_news_empty, "field 'mTvNewsEmpty'");
    target.mTvNewsEmpty = finder.castView(view, R.id.tv_news_empty, "field 'mTvNewsEmpty'");
    view = finder.findRequiredView(source, R.id.rl_video_list, "field 'mRlVideo'");
    target.mRlVideo = finder.castView(view, R.id.rl_video_list, "field 'mRlVideo'");
    view = finder.findRequiredView(source, R.id.rl_news_list, "field 'mRlNews'");
    target.mRlNews = finder.castView(view, R.id.rl_news_list, "field 'mRlNews'");
    // From here on come the header views: avatar, description, the five counter buttons, their
    // number labels, and the editor entry.
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.img_user_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.tv_desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.ll_news_btn, "field 'mMediaBtn'");
    target.mMediaBtn = finder.castView(view, R.id.ll_news_btn, "field 'mMediaBtn'");
    view = finder.findRequiredView(source, R.id.ll_like_btn, "field 'mLikeBtn'");
    target.mLikeBtn = finder.castView(view, R.id.ll_like_btn, "field 'mLikeBtn'");
    view = finder.findRequiredView(source, R.id.ll_follow_btn, "field 'mFollowBtn'");
    target.mFollowBtn = finder.castView(view, R.id.ll_follow_btn, "field 'mFollowBtn'");
    view = finder.findRequiredView(source, R.id.ll_fans_btn, "field 'mFansBtn'");
    target.mFansBtn = finder.castView(view, R.id.ll_fans_btn, "field 'mFansBtn'");
    view = finder.findRequiredView(source, R.id.ll_friend_btn, "field 'mFriendBtn'");
    target.mFriendBtn = finder.castView(view, R.id.ll_friend_btn, "field 'mFriendBtn'");
    view = finder.findRequiredView(source, R.id.rl_editor_btn, "field 'mEditorBtn'");
    target.mEditorBtn = finder.castView(view, R.id.rl_editor_btn, "field 'mEditorBtn'");
    view = finder.findRequiredView(source, R.id.tv_news_num, "field 'mNewsNum'");
    target.mNewsNum = finder.castView(view, R.id.tv_news_num, "field 'mNewsNum'");
    view = finder.findRequiredView(source, R.id.tv_like_num, "field 'mLikeNum'");
    target.mLikeNum = finder.castView(view, R.id.tv_like_num, "field 'mLikeNum'");
    view = finder.findRequiredView(source, R.id.tv_follow_num, "field 'mFollowNum'");
    target.mFollowNum = finder.castView(view, R.id.tv_follow_num, "field 'mFollowNum'");
    view = finder.findRequiredView(source, R.id.tv_fans_num, "field 'mFansNum'");
    target.mFansNum = finder.castView(view, R.id.tv_fans_num, "field 'mFansNum'");
    view = finder.findRequiredView(source, R.id.tv_friend_num, "field 'mFriendNum'");
    target.mFriendNum = finder.castView(view, R.id.tv_friend_num, "field 'mFriendNum'");
    // The forum tab views are bound after the header. Order within bind does not matter as long as
    // every id exists.
    view = finder.findRequiredView(source, R.id.ll_tab_forum_btn, "field 'mForumBtn'");
    target.mForumBtn = finder.castView(view, R.id.ll_tab_forum_btn, "field 'mForumBtn'");
    view = finder.findRequiredView(source, R.id.tv_forum, "field 'mTvForum'");
    target.mTvForum = finder.castView(view, R.id.tv_forum, "field 'mTvForum'");
    view = finder.findRequiredView(source, R.id.line_forum, "field 'mForumLine'");
    target.mForumLine = view;
    view = finder.findRequiredView(source, R.id.rl_forum_list, "field 'mRlForum'");
    target.mRlForum = finder.castView(view, R.id.rl_forum_list, "field 'mRlForum'");
    view = finder.findRequiredView(source, R.id.rv_forum, "field 'mRvForum'");
    target.mRvForum = finder.castView(view, R.id.rv_forum, "field 'mRvForum'");
    view = finder.findRequiredView(source, R.id.loading_forum, "field 'mLoadingForum'");
    target.mLoadingForum = finder.castView(view, R.id.loading_forum, "field 'mLoadingForum'");
    view = finder.findRequiredView(source, R.id.tv_forum_empty, "field 'mTvForumEmpty'");
    target.mTvForumEmpty = finder.castView(view, R.id.tv_forum_empty, "field 'mTvForumEmpty'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    // The follow control is a SimpleDraweeView, not a button widget. castView therefore needs the
    // layout entry with this id to be that image view type.
    view = finder.findRequiredView(source, R.id.img_follow, "field 'mUserFollowBtn'");
    target.mUserFollowBtn = finder.castView(view, R.id.img_follow, "field 'mUserFollowBtn'");
  }

  /**
   * Clears every field bound above so the activity no longer holds the views. Nothing here reads
   * or detaches the views themselves.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound, one line each. A field left out here
    // would keep its view after unbind.
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mNewsBtn = null;
    target.mVideoBtn = null;
    target.mTvNews = null;
    target.mTvVideo = null;
    target.mVideoLine = null;
    target.mNewsLine = null;
    target.mClInfo = null;
    target.mAblInfo = null;
    target.mRvVideo = null;
    target.mRvNews = null;
    target.mLoadingVideo = null;
    target.mLoadingNews = null;
    target.mTvVideoEmpty = null;
    target.mTvNewsEmpty = null;
    target.mRlVideo = null;
    target.mRlNews = null;
    target.mIcon = null;
    target.mDesc = null;
    target.mMediaBtn = null;
    target.mLikeBtn = null;
    target.mFollowBtn = null;
    target.mFansBtn = null;
    target.mFriendBtn = null;
    target.mEditorBtn = null;
    target.mNewsNum = null;
    target.mLikeNum = null;
    target.mFollowNum = null;
    target.mFansNum = null;
    target.mFriendNum = null;
    target.mForumBtn = null;
    target.mTvForum = null;
    target.mForumLine = null;
    target.mRlForum = null;
    target.mRvForum = null;
    target.mLoadingForum = null;
    target.mTvForumEmpty = null;
    target.mName = null;
    // Last field cleared; this must stay in step with the last assignment in bind.
    target.mUserFollowBtn = null;
  }
}
