/*
 * Fills the twenty-six view fields of ForumInfoActivity from its inflated layout and clears them
 * on unbind. For each id, bind first finds the view, failing if it is absent, then casts it to the
 * type of the target field, failing if the view's class does not fit. The quoted field name in
 * each call ends up in that error message. The two methods must list the same fields.
 */
package com.zenmelia.zenmelia.activity.forum;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of ForumInfoActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class ForumInfoActivity$$ViewBinder<T extends ForumInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups matters only on failure: an exception partway through leaves the fields
   * bound so far set and the rest null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view only until it is cast.
    View view;
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    // Ids without the activity_forum_info_ prefix, such as rl_top, progress_bar, img_user,
    // text_empty and the rl_collect, img_collect and rl_share group, are generic names. Lookup
    // returns the first match in the view tree, so a second view with the same id in this layout
    // would not be bound.
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress_bar, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.activity_forum_info_scroll, "field 'mScroll'");
    target.mScroll = finder.castView(view, R.id.activity_forum_info_scroll, "field 'mScroll'");
    view = finder.findRequiredView(source, R.id.activity_forum_info_header_rel, "field 'mHeaderRel'");
    target.mHeaderRel = finder.castView(view, R.id.activity_forum_info_header_rel, "field 'mHeaderRel'");
    view = finder.findRequiredView(source, R.id.activity_forum_info_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.activity_forum_info_title, "field 'mTitleText'");
    // img_user, item_user_name, item_user_label, label_user_text, item_user_from and
    // item_user_date fill mIcon, mName, mLabel, mLabelText, mAddress and mDate. The field names
    // differ from the ids, so search by id when tracing one.
    view = finder.findRequiredView(source, R.id.img_user, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.img_user, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.item_user_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.item_user_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.item_user_label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.item_user_label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.label_user_text, "field 'mLabelText'");
    target.mLabelText = finder.castView(view, R.id.label_user_text, "field 'mLabelText'");
    view = finder.findRequiredView(source, R.id.item_user_from, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.item_user_from, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.item_user_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.item_user_date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.activity_forum_info_block, "field 'mBlock'");
    target.mBlock = finder.castView(view, R.id.activity_forum_info_block, "field 'mBlock'");
    view = finder.findRequiredView(source, R.id.activity_forum_info_view_num, "field 'mViewNum'");
    target.mViewNum = finder.castView(view, R.id.activity_forum_info_view_num, "field 'mViewNum'");
    view = finder.findRequiredView(source, R.id.activity_forum_info_price_rel, "field 'mPriceRel'");
    target.mPriceRel = finder.castView(view, R.id.activity_forum_info_price_rel, "field 'mPriceRel'");
    view = finder.findRequiredView(source, R.id.activity_forum_info_price, "field 'mPriceText'");
    target.mPriceText = finder.castView(view, R.id.activity_forum_info_price, "field 'mPriceText'");
    // mWebview and mRecyclerView are required like the rest, so a layout variant without the web
    // view or the list cannot be bound.
    view = finder.findRequiredView(source, R.id.activity_forum_info_web, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.activity_forum_info_web, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.activity_forum_info_com_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.activity_forum_info_com_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.text_empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.activity_forum_info_com_rel, "field 'mComRel'");
    target.mComRel = finder.castView(view, R.id.activity_forum_info_com_rel, "field 'mComRel'");
    view = finder.findRequiredView(source, R.id.activity_forum_info_com_btn, "field 'mComBtn'");
    target.mComBtn = finder.castView(view, R.id.activity_forum_info_com_btn, "field 'mComBtn'");
    view = finder.findRequiredView(source, R.id.activity_forum_info_com_num, "field 'mCommentNum'");
    target.mCommentNum = finder.castView(view, R.id.activity_forum_info_com_num, "field 'mCommentNum'");
    // The last three lookups bind the collect and share controls; rl_collect becomes mCollectBtn
    // and rl_share becomes mShareBtn.
    view = finder.findRequiredView(source, R.id.rl_collect, "field 'mCollectBtn'");
    target.mCollectBtn = finder.castView(view, R.id.rl_collect, "field 'mCollectBtn'");
    view = finder.findRequiredView(source, R.id.img_collect, "field 'mCollectImg'");
    target.mCollectImg = finder.castView(view, R.id.img_collect, "field 'mCollectImg'");
    view = finder.findRequiredView(source, R.id.rl_share, "field 'mShareBtn'");
    target.mShareBtn = finder.castView(view, R.id.rl_share, "field 'mShareBtn'");
  }

  /**
   * Nulls all twenty-six fields in the same order as bind; a field added to bind but not here
   * would keep its view reachable from the activity after unbind.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mRlTop = null;
    target.mProgress = null;
    target.mScroll = null;
    target.mHeaderRel = null;
    target.mTitleText = null;
    target.mIcon = null;
    target.mName = null;
    target.mLabel = null;
    target.mLabelText = null;
    target.mAddress = null;
    target.mDate = null;
    target.mBlock = null;
    target.mViewNum = null;
    target.mPriceRel = null;
    target.mPriceText = null;
    target.mWebview = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mComRel = null;
    target.mComBtn = null;
    target.mCommentNum = null;
    target.mCollectBtn = null;
    target.mCollectImg = null;
    target.mShareBtn = null;
  }
}
