/*
 * Looks up the fourteen views of the result screen and assigns each to the activity field of the
 * same name: the search bar, field and cancel text, four tab containers each with its label, the
 * result list, the empty text and the loading indicator. unbind sets each field back to null.
 */
package com.zenmelia.zenmelia.activity.search;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of SearchResultActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The bar keeps the plain View type. The rest are cast to their declared field types, and a
    // mismatch fails with that field's name.
    view = finder.findRequiredView(source, R.id.rl_search, "field 'mSearchBar'");
    target.mSearchBar = view;
    // The search bar, field and cancel ids are the same ones the search page binds, so both
    // layouts need them.
    view = finder.findRequiredView(source, R.id.et_found_search, "field 'mContentEdit'");
    target.mContentEdit = finder.castView(view, R.id.et_found_search, "field 'mContentEdit'");
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(view, R.id.tv_search_cancel, "field 'mTvCancel'");
    // Each tab is a clickable container plus its own label, bound in pairs in tab order: news,
    // forum, video, media.
    view = finder.findRequiredView(source, R.id.ll_tab_news_btn, "field 'mLlNews'");
    target.mLlNews = finder.castView(view, R.id.ll_tab_news_btn, "field 'mLlNews'");
    view = finder.findRequiredView(source, R.id.tv_news, "field 'mTvNews'");
    target.mTvNews = finder.castView(view, R.id.tv_news, "field 'mTvNews'");
    view = finder.findRequiredView(source, R.id.ll_tab_forum_btn, "field 'mLlForum'");
    target.mLlForum = finder.castView(view, R.id.ll_tab_forum_btn, "field 'mLlForum'");
    view = finder.findRequiredView(source, R.id.tv_forum, "field 'mTvForum'");
    target.mTvForum = finder.castView(view, R.id.tv_forum, "field 'mTvForum'");
    view = finder.findRequiredView(source, R.id.ll_tab_video_btn, "field 'mLlVideo'");
    target.mLlVideo = finder.castView(view, R.id.ll_tab_video_btn, "field 'mLlVideo'");
    view = finder.findRequiredView(source, R.id.tv_video, "field 'mTvVideo'");
    target.mTvVideo = finder.castView(view, R.id.tv_video, "field 'mTvVideo'");
    view = finder.findRequiredView(source, R.id.activity_search_result_media_btn, "field 'mLlMedia'");
    target.mLlMedia = finder.castView(view, R.id.activity_search_result_media_btn, "field 'mLlMedia'");
    view = finder.findRequiredView(source, R.id.activity_search_result_media, "field 'mTvMedia'");
    target.mTvMedia = finder.castView(view, R.id.activity_search_result_media, "field 'mTvMedia'");
    view = finder.findRequiredView(source, R.id.rv_news, "field 'mRvData'");
    target.mRvData = finder.castView(view, R.id.rv_news, "field 'mRvData'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'mDataEmpty'");
    target.mDataEmpty = finder.castView(view, R.id.text_empty, "field 'mDataEmpty'");
    view = finder.findRequiredView(source, R.id.loading_news, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading_news, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    // Clears all fourteen fields set in bind, so the activity drops its view references.
    target.mSearchBar = null;
    target.mContentEdit = null;
    target.mTvCancel = null;
    target.mLlNews = null;
    target.mTvNews = null;
    target.mLlForum = null;
    target.mTvForum = null;
    target.mLlVideo = null;
    target.mTvVideo = null;
    target.mLlMedia = null;
    target.mTvMedia = null;
    target.mRvData = null;
    target.mDataEmpty = null;
    target.mLoading = null;
  }
}
