/*
 * Connects the thirty-three fields of a PersonalMediaActivity to views in its layout and clears
 * them again. bind finds each id in the source and, for all but two fields, casts the view to the
 * field's type; unbind sets the same fields to null. The fields fall into groups: the collapsing
 * header with its counts and follow button, the two tab buttons with their labels and underlines,
 * and two parallel list groups. Each list group has a container, a list, a loading indicator and
 * an empty text.
 */
package com.zenmelia.zenmelia.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of PersonalMediaActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class PersonalMediaActivity$$ViewBinder<T extends PersonalMediaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text names the field in the error raised when an id is missing or a cast fails, so
   * a layout change is reported with the field it broke.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local carries each found view from its lookup to its cast or assignment; no lookup
    // depends on an earlier one, so the order of the pairs carries no meaning.
    View view;
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.abl_info, "field 'mAppbar'");
    target.mAppbar = finder.castView(view, R.id.abl_info, "field 'mAppbar'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mTopRel'");
    target.mTopRel = finder.castView(view, R.id.rl_top, "field 'mTopRel'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'mMediaBg'");
    target.mMediaBg = finder.castView(view, R.id.img_cover, "field 'mMediaBg'");
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'mUserImg'");
    target.mUserImg = finder.castView(view, R.id.img_user_icon, "field 'mUserImg'");
    // The name is found under tv_name here, while the forum page's binder uses tv_user_name for
    // its name field, so the two layouts use different ids for the name.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.tv_name, "field 'mUserName'");
    // Field names such as mUserLable and mLableText are used as spelled; renaming one means
    // renaming it in the activity, in this method and in unbind together.
    view = finder.findRequiredView(source, R.id.item_user_label, "field 'mUserLable'");
    target.mUserLable = finder.castView(view, R.id.item_user_label, "field 'mUserLable'");
    view = finder.findRequiredView(source, R.id.label_user_text, "field 'mLableText'");
    target.mLableText = finder.castView(view, R.id.label_user_text, "field 'mLableText'");
    view = finder.findRequiredView(source, R.id.btn_follow_yellow_lin, "field 'mFollowBtn'");
    target.mFollowBtn = finder.castView(view, R.id.btn_follow_yellow_lin, "field 'mFollowBtn'");
    view = finder.findRequiredView(source, R.id.btn_follow_white_text, "field 'mFollowText'");
    target.mFollowText = finder.castView(view, R.id.btn_follow_white_text, "field 'mFollowText'");
    view = finder.findRequiredView(source, R.id.btn_follow_white_icon, "field 'mFollowIcon'");
    target.mFollowIcon = finder.castView(view, R.id.btn_follow_white_icon, "field 'mFollowIcon'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.tv_desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.tv_news_num, "field 'mNewsNum'");
    target.mNewsNum = finder.castView(view, R.id.tv_news_num, "field 'mNewsNum'");
    view = finder.findRequiredView(source, R.id.tv_fans_num, "field 'mFansNum'");
    target.mFansNum = finder.castView(view, R.id.tv_fans_num, "field 'mFansNum'");
    view = finder.findRequiredView(source, R.id.tv_friend_num, "field 'mFriendNum'");
    target.mFriendNum = finder.castView(view, R.id.tv_friend_num, "field 'mFriendNum'");
    view = finder.findRequiredView(source, R.id.tv_follow_num, "field 'mFollowNum'");
    target.mFollowNum = finder.castView(view, R.id.tv_follow_num, "field 'mFollowNum'");
    view = finder.findRequiredView(source, R.id.tv_like_num, "field 'mLikeNum'");
    target.mLikeNum = finder.castView(view, R.id.tv_like_num, "field 'mLikeNum'");
    view = finder.findRequiredView(source, R.id.activity_personal_media_nav, "field 'mLlNav'");
    target.mLlNav = finder.castView(view, R.id.activity_personal_media_nav, "field 'mLlNav'");
    view = finder.findRequiredView(source, R.id.ll_tab_news_btn, "field 'mNewsBtn'");
    target.mNewsBtn = finder.castView(view, R.id.ll_tab_news_btn, "field 'mNewsBtn'");
    view = finder.findRequiredView(source, R.id.tv_news, "field 'mTvNews'");
    target.mTvNews = finder.castView(view, R.id.tv_news, "field 'mTvNews'");
    // The underline fields are declared as plain View, so the found view is stored without
    // castView and no type check takes place: any view type with this id is accepted.
    view = finder.findRequiredView(source, R.id.line_news, "field 'mNewsLine'");
    target.mNewsLine = view;
    view = finder.findRequiredView(source, R.id.ll_tab_video_btn, "field 'mVideoBtn'");
    target.mVideoBtn = finder.castView(view, R.id.ll_tab_video_btn, "field 'mVideoBtn'");
    view = finder.findRequiredView(source, R.id.tv_video, "field 'mTvVideo'");
    target.mTvVideo = finder.castView(view, R.id.tv_video, "field 'mTvVideo'");
    view = finder.findRequiredView(source, R.id.line_video, "field 'mVideoLine'");
    target.mVideoLine = view;
    // mRecyclerView, mLoading and mEmpty belong to the news group despite their general names,
    // while every field of the video group carries Video in its name.
    view = finder.findRequiredView(source, R.id.rl_news_list, "field 'mRlNews'");
    target.mRlNews = finder.castView(view, R.id.rl_news_list, "field 'mRlNews'");
    view = finder.findRequiredView(source, R.id.rv_news, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_news, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.loading_news, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading_news, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.tv_news_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.tv_news_empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.rl_video_list, "field 'mRlVideo'");
    target.mRlVideo = finder.castView(view, R.id.rl_video_list, "field 'mRlVideo'");
    view = finder.findRequiredView(source, R.id.rv_video, "field 'mRvVideo'");
    target.mRvVideo = finder.castView(view, R.id.rv_video, "field 'mRvVideo'");
    view = finder.findRequiredView(source, R.id.loading_video, "field 'mLoadingVideo'");
    target.mLoadingVideo = finder.castView(view, R.id.loading_video, "field 'mLoadingVideo'");
    view = finder.findRequiredView(source, R.id.tv_video_empty, "field 'mTvVideoEmpty'");
    target.mTvVideoEmpty = finder.castView(view, R.id.tv_video_empty, "field 'mTvVideoEmpty'");
  }

  /**
   * Clears all thirty-three fields bound above; after this, calling a method on any of them throws
   * a NullPointerException and the activity's getters return null.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mAppbar = null;
    target.mTopRel = null;
    target.mMediaBg = null;
    target.mUserImg = null;
    target.mUserName = null;
    target.mUserLable = null;
    target.mLableText = null;
    target.mFollowBtn = null;
    target.mFollowText = null;
    target.mFollowIcon = null;
    target.mDesc = null;
    target.mNewsNum = null;
    target.mFansNum = null;
    target.mFriendNum = null;
    target.mFollowNum = null;
    target.mLikeNum = null;
    target.mLlNav = null;
    target.mNewsBtn = null;
    target.mTvNews = null;
    target.mNewsLine = null;
    target.mVideoBtn = null;
    target.mTvVideo = null;
    target.mVideoLine = null;
    target.mRlNews = null;
    target.mRecyclerView = null;
    target.mLoading = null;
    target.mEmpty = null;
    target.mRlVideo = null;
    target.mRvVideo = null;
    target.mLoadingVideo = null;
    target.mTvVideoEmpty = null;
  }
}
