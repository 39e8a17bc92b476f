/*
 * Connects each of FragmentMe's 28 view fields to a view in the given source, found by resource
 * id, and clears those fields again on unbind. bind looks up each id with findRequiredView and
 * casts the view to the field's declared type with castView. The quoted description goes only into
 * the error message if a lookup or cast fails. unbind sets the same 28 fields back to null, so the
 * fragment stops holding the views it was given.
 */
package com.zenmelia.zenmelia.fragment.me;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Sits in FragmentMe's package, which lets it assign the fragment's package-private view fields
 * directly without reflection.
 */
public class FragmentMe$$ViewBinder<T extends com.zenmelia.zenmelia.fragment.me.FragmentMe> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the root view that FragmentMe.initUI passes to ButterKnife.bind. Lookups run top
   * to bottom. If an id is missing or a view has the wrong type, the call throws. Fields assigned
   * before the failure stay set and all later ones stay null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the cast result is stored in the target.
    View view;
    // The "field '…'" text only labels the field in the exception when the lookup or cast fails;
    // it has no effect on a successful bind.
    view = finder.findRequiredView(source, R.id.rl_user, "field 'mUserInfoBtn'");
    target.mUserInfoBtn = finder.castView(view, R.id.rl_user, "field 'mUserInfoBtn'");
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.img_user_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_user_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.tv_author, "field 'mDesc'");
    // Five stat buttons are bound here. Their five count texts follow at the same ids' positions
    // from tv_news_num onward, in the same order.
    view = finder.findRequiredView(source, R.id.ll_news_btn, "field 'mNewsBtn'");
    target.mNewsBtn = finder.castView(view, R.id.ll_news_btn, "field 'mNewsBtn'");
    view = finder.findRequiredView(source, R.id.ll_like_btn, "field 'mLikeBtn'");
    target.mLikeBtn = finder.castView(view, R.id.ll_like_btn, "field 'mLikeBtn'");
    view = finder.findRequiredView(source, R.id.ll_follow_btn, "field 'mFollowBtn'");
    target.mFollowBtn = finder.castView(view, R.id.ll_follow_btn, "field 'mFollowBtn'");
    view = finder.findRequiredView(source, R.id.ll_fans_btn, "field 'mFansBtn'");
    target.mFansBtn = finder.castView(view, R.id.ll_fans_btn, "field 'mFansBtn'");
    view = finder.findRequiredView(source, R.id.ll_friend_btn, "field 'mFriendBtn'");
    target.mFriendBtn = finder.castView(view, R.id.ll_friend_btn, "field 'mFriendBtn'");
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
    // The row buttons that FragmentMe.setOnClick subscribes to are bound from here down to
    // rl_login_btn.
    view = finder.findRequiredView(source, R.id.ll_my_collect_btn, "field 'mMyCollectBtn'");
    target.mMyCollectBtn = finder.castView(view, R.id.ll_my_collect_btn, "field 'mMyCollectBtn'");
    view = finder.findRequiredView(source, R.id.ll_my_comment_btn, "field 'mMyCommentBtn'");
    target.mMyCommentBtn = finder.castView(view, R.id.ll_my_comment_btn, "field 'mMyCommentBtn'");
    view = finder.findRequiredView(source, R.id.ll_my_like_btn, "field 'mMyLikeBtn'");
    target.mMyLikeBtn = finder.castView(view, R.id.ll_my_like_btn, "field 'mMyLikeBtn'");
    view = finder.findRequiredView(source, R.id.ll_my_trail_btn, "field 'mMyTrailBtn'");
    target.mMyTrailBtn = finder.castView(view, R.id.ll_my_trail_btn, "field 'mMyTrailBtn'");
    view = finder.findRequiredView(source, R.id.rl_message_btn, "field 'mMessageBtn'");
    target.mMessageBtn = finder.castView(view, R.id.rl_message_btn, "field 'mMessageBtn'");
    view = finder.findRequiredView(source, R.id.rl_chat_btn, "field 'mChatBtn'");
    target.mChatBtn = finder.castView(view, R.id.rl_chat_btn, "field 'mChatBtn'");
    view = finder.findRequiredView(source, R.id.rl_content_btn, "field 'mContentBtn'");
    target.mContentBtn = finder.castView(view, R.id.rl_content_btn, "field 'mContentBtn'");
    view = finder.findRequiredView(source, R.id.rl_shop_btn, "field 'mShopBtn'");
    target.mShopBtn = finder.castView(view, R.id.rl_shop_btn, "field 'mShopBtn'");
    view = finder.findRequiredView(source, R.id.rl_feedback_btn, "field 'mFeedbackBtn'");
    target.mFeedbackBtn = finder.castView(view, R.id.rl_feedback_btn, "field 'mFeedbackBtn'");
    view = finder.findRequiredView(source, R.id.rl_setting_btn, "field 'mSettingBtn'");
    target.mSettingBtn = finder.castView(view, R.id.rl_setting_btn, "field 'mSettingBtn'");
    view = finder.findRequiredView(source, R.id.rl_login_btn, "field 'mLoginBtn'");
    target.mLoginBtn = finder.castView(view, R.id.rl_login_btn, "field 'mLoginBtn'");
    // The user block is bound last. Every one of the 28 ids must exist in the inflated fragment_me
    // layout for bind to finish.
    view = finder.findRequiredView(source, R.id.ll_user, "field 'mUser'");
    target.mUser = finder.castView(view, R.id.ll_user, "field 'mUser'");
    view = finder.findRequiredView(source, R.id.label_user_text, "field 'mTvUserLabel'");
    target.mTvUserLabel = finder.castView(view, R.id.label_user_text, "field 'mTvUserLabel'");
    view = finder.findRequiredView(source, R.id.item_user_label, "field 'mUserLabel'");
    target.mUserLabel = finder.castView(view, R.id.item_user_label, "field 'mUserLabel'");
  }

  /**
   * Nulls exactly the fields bind set, in the same order, and does no view lookups. Afterwards
   * every IMeView getter on the fragment returns null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mUserInfoBtn = null;
    target.mIcon = null;
    target.mName = null;
    target.mDesc = null;
    target.mNewsBtn = null;
    target.mLikeBtn = null;
    target.mFollowBtn = null;
    target.mFansBtn = null;
    target.mFriendBtn = null;
    target.mNewsNum = null;
    target.mLikeNum = null;
    target.mFollowNum = null;
    target.mFansNum = null;
    target.mFriendNum = null;
    target.mMyCollectBtn = null;
    target.mMyCommentBtn = null;
    target.mMyLikeBtn = null;
    target.mMyTrailBtn = null;
    target.mMessageBtn = null;
    target.mChatBtn = null;
    target.mContentBtn = null;
    target.mShopBtn = null;
    target.mFeedbackBtn = null;
    target.mSettingBtn = null;
    target.mLoginBtn = null;
    target.mUser = null;
    target.mTvUserLabel = null;
    target.mUserLabel = null;
  }
}
