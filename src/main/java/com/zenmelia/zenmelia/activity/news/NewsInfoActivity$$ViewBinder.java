/*
 * ButterKnife view binder for NewsInfoActivity: bind resolves forty-five required views by id,
 * casts each to its field's type and writes it into the activity, and unbind sets the same
 * forty-five fields to null. The ids fall into groups: an author row, the web view and title, a
 * second author row under top ids, the scroll and comment list, and a bottom bar with like,
 * comment, collect and share.
 */
package com.zenmelia.zenmelia.activity.news;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of NewsInfoActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class NewsInfoActivity$$ViewBinder<T extends NewsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lookups run in field order; the first missing id throws and leaves the later fields unset,
    // so one broken id leaves the activity half bound.
    View view;
    // The author row uses item_ and label_ ids; every id is searched in the one source, so all of
    // them must be present in this activity's view tree.
    view = finder.findRequiredView(source, R.id.item_home_default_user_img, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.item_home_default_user_img, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.item_user_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.item_user_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.item_user_label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.item_user_label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.label_user_text, "field 'mLabelText'");
    target.mLabelText = finder.castView(view, R.id.label_user_text, "field 'mLabelText'");
    view = finder.findRequiredView(source, R.id.item_user_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.item_user_date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.item_user_tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.item_user_tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.item_user_dot, "field 'mDot'");
    target.mDot = finder.castView(view, R.id.item_user_dot, "field 'mDot'");
    view = finder.findRequiredView(source, R.id.item_user_badge_lin, "field 'mBadgeLin'");
    target.mBadgeLin = finder.castView(view, R.id.item_user_badge_lin, "field 'mBadgeLin'");
    view = finder.findRequiredView(source, R.id.item_user_level_lin, "field 'mLevelLin'");
    target.mLevelLin = finder.castView(view, R.id.item_user_level_lin, "field 'mLevelLin'");
    view = finder.findRequiredView(source, R.id.item_user_points, "field 'mPointsText'");
    target.mPointsText = finder.castView(view, R.id.item_user_points, "field 'mPointsText'");
    // The follow control is bound as three required fields: container, icon and text.
    view = finder.findRequiredView(source, R.id.btn_follow_yellow_lin, "field 'mFollowBtn'");
    target.mFollowBtn = finder.castView(view, R.id.btn_follow_yellow_lin, "field 'mFollowBtn'");
    view = finder.findRequiredView(source, R.id.btn_follow_white_icon, "field 'mFollowBtnIcon'");
    target.mFollowBtnIcon = finder.castView(view, R.id.btn_follow_white_icon, "field 'mFollowBtnIcon'");
    view = finder.findRequiredView(source, R.id.btn_follow_white_text, "field 'mFollowBtnText'");
    target.mFollowBtnText = finder.castView(view, R.id.btn_follow_white_text, "field 'mFollowBtnText'");
    // The view under this id has to cast to the mWebView field's type; a view of another class
    // fails in castView.
    view = finder.findRequiredView(source, R.id.activity_news_info_web, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.activity_news_info_web, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.activity_news_info_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.activity_news_info_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.activity_news_info_top_like_btn, "field 'mTopLikeBtn'");
    target.mTopLikeBtn = finder.castView(view, R.id.activity_news_info_top_like_btn, "field 'mTopLikeBtn'");
    view = finder.findRequiredView(source, R.id.activity_news_info_top_like_img, "field 'mTopLikeImg'");
    target.mTopLikeImg = finder.castView(view, R.id.activity_news_info_top_like_img, "field 'mTopLikeImg'");
    // mLoading and mProgress are two separate required views under distinct ids.
    view = finder.findRequiredView(source, R.id.activity_news_info_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.activity_news_info_loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress_bar, "field 'mProgress'");
    // From here the top ids repeat the author row's parts as a second set of fields: picture,
    // name, follow container, icon and text, label, badges and label text, plus a news count that
    // the first set lacks.
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mTopLayout'");
    target.mTopLayout = finder.castView(view, R.id.rl_top, "field 'mTopLayout'");
    view = finder.findRequiredView(source, R.id.top_user_img, "field 'mTopUserImg'");
    target.mTopUserImg = finder.castView(view, R.id.top_user_img, "field 'mTopUserImg'");
    view = finder.findRequiredView(source, R.id.top_user_name, "field 'mTopUserName'");
    target.mTopUserName = finder.castView(view, R.id.top_user_name, "field 'mTopUserName'");
    view = finder.findRequiredView(source, R.id.top_follow, "field 'mTopFollowBtn'");
    target.mTopFollowBtn = finder.castView(view, R.id.top_follow, "field 'mTopFollowBtn'");
    view = finder.findRequiredView(source, R.id.top_btn_follow_white_icon, "field 'mTopFollowBtnIcon'");
    target.mTopFollowBtnIcon = finder.castView(view, R.id.top_btn_follow_white_icon, "field 'mTopFollowBtnIcon'");
    view = finder.findRequiredView(source, R.id.top_btn_follow_white_text, "field 'mTopFollowBtnText'");
    target.mTopFollowBtnText = finder.castView(view, R.id.top_btn_follow_white_text, "field 'mTopFollowBtnText'");
    view = finder.findRequiredView(source, R.id.top_user_label, "field 'mTopLabel'");
    target.mTopLabel = finder.castView(view, R.id.top_user_label, "field 'mTopLabel'");
    view = finder.findRequiredView(source, R.id.top_user_badge_lin, "field 'mTopBadgeLin'");
    target.mTopBadgeLin = finder.castView(view, R.id.top_user_badge_lin, "field 'mTopBadgeLin'");
    view = finder.findRequiredView(source, R.id.top_label_user_text, "field 'mTopLabelText'");
    target.mTopLabelText = finder.castView(view, R.id.top_label_user_text, "field 'mTopLabelText'");
    view = finder.findRequiredView(source, R.id.top_user_news_num, "field 'mTopNewsNum'");
    target.mTopNewsNum = finder.castView(view, R.id.top_user_news_num, "field 'mTopNewsNum'");
    // The id ends in _rel while the field name ends in Lin; only the field's declared type,
    // through castView, decides which view class fits.
    view = finder.findRequiredView(source, R.id.activity_news_info_header_rel, "field 'mHeaderLin'");
    target.mHeaderLin = finder.castView(view, R.id.activity_news_info_header_rel, "field 'mHeaderLin'");
    // The scroll view and the comment list are separate required views.
    view = finder.findRequiredView(source, R.id.activity_news_info_scroll, "field 'mScroll'");
    target.mScroll = finder.castView(view, R.id.activity_news_info_scroll, "field 'mScroll'");
    view = finder.findRequiredView(source, R.id.activity_news_info_com_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.activity_news_info_com_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.activity_news_info_bottom_com_icon_rel, "field 'mComBtn'");
    target.mComBtn = finder.castView(view, R.id.activity_news_info_bottom_com_icon_rel, "field 'mComBtn'");
    view = finder.findRequiredView(source, R.id.activity_news_info_bottom_com_rel, "field 'mComRel'");
    target.mComRel = finder.castView(view, R.id.activity_news_info_bottom_com_rel, "field 'mComRel'");
    // text_empty and progress_bar are generic ids, yet both are required in this layout.
    view = finder.findRequiredView(source, R.id.text_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.text_empty, "field 'mEmpty'");
    // The bottom bar continues here with the like container, icon and count, the comment count,
    // then collect and share; mComBtn and mComRel above use bottom ids as well.
    view = finder.findRequiredView(source, R.id.activity_news_info_bottom_like_icon_rel, "field 'mBottomLikeBtn'");
    target.mBottomLikeBtn = finder.castView(view, R.id.activity_news_info_bottom_like_icon_rel, "field 'mBottomLikeBtn'");
    view = finder.findRequiredView(source, R.id.activity_news_info_bottom_like_icon, "field 'mBottomLikeImg'");
    target.mBottomLikeImg = finder.castView(view, R.id.activity_news_info_bottom_like_icon, "field 'mBottomLikeImg'");
    view = finder.findRequiredView(source, R.id.activity_news_info_like_num, "field 'mLikeNum'");
    target.mLikeNum = finder.castView(view, R.id.activity_news_info_like_num, "field 'mLikeNum'");
    view = finder.findRequiredView(source, R.id.activity_news_info_com_num, "field 'mComNum'");
    target.mComNum = finder.castView(view, R.id.activity_news_info_com_num, "field 'mComNum'");
    view = finder.findRequiredView(source, R.id.rl_collect, "field 'mCollectBtn'");
    target.mCollectBtn = finder.castView(view, R.id.rl_collect, "field 'mCollectBtn'");
    view = finder.findRequiredView(source, R.id.img_collect, "field 'mCollectImg'");
    target.mCollectImg = finder.castView(view, R.id.img_collect, "field 'mCollectImg'");
    view = finder.findRequiredView(source, R.id.rl_share, "field 'mShareBtn'");
    target.mShareBtn = finder.castView(view, R.id.rl_share, "field 'mShareBtn'");
    // Binding order makes no difference when every lookup succeeds; the toolbar fields come near
    // the end here and are just as required.
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    // The last lookup; a failure here comes after every other field has already been set.
    view = finder.findRequiredView(source, R.id.activity_news_info_rel, "field 'mLayoutRel'");
    target.mLayoutRel = finder.castView(view, R.id.activity_news_info_rel, "field 'mLayoutRel'");
  }

  @Override
  public void unbind(T target) {
    // Clears all forty-five fields from bind; each new field in bind needs its null here too, or
    // the activity keeps that view after unbind.
    target.mIcon = null;
    target.mName = null;
    target.mLabel = null;
    target.mLabelText = null;
    target.mDate = null;
    target.mTab = null;
    target.mDot = null;
    target.mBadgeLin = null;
    target.mLevelLin = null;
    target.mPointsText = null;
    target.mFollowBtn = null;
    target.mFollowBtnIcon = null;
    target.mFollowBtnText = null;
    target.mWebView = null;
    target.mTitle = null;
    target.mTopLikeBtn = null;
    target.mTopLikeImg = null;
    target.mLoading = null;
    target.mProgress = null;
    target.mTopLayout = null;
    target.mTopUserImg = null;
    target.mTopUserName = null;
    target.mTopFollowBtn = null;
    target.mTopFollowBtnIcon = null;
    target.mTopFollowBtnText = null;
    target.mTopLabel = null;
    target.mTopBadgeLin = null;
    target.mTopLabelText = null;
    target.mTopNewsNum = null;
    target.mHeaderLin = null;
    target.mScroll = null;
    target.mRecyclerView = null;
    target.mComBtn = null;
    target.mComRel = null;
    target.mEmpty = null;
    target.mBottomLikeBtn = null;
    target.mBottomLikeImg = null;
    target.mLikeNum = null;
    target.mComNum = null;
    target.mCollectBtn = null;
    target.mCollectImg = null;
    target.mShareBtn = null;
    // The toolbar fields are cleared last, matching their place in bind.
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mLayoutRel = null;
  }
}
