/*
 * Connects the sixteen annotated view fields of FragmentForum to views in the given source by id,
 * then sets every one back to null on unbind. Each pair of calls first looks the view up, failing
 * with the quoted field name if the id is absent, and then casts it to the field's type. The bound
 * views cover the search row, app bar, recycler list, the radio group with its four buttons, tab
 * layout, view pager, banner, the all and search buttons, and the update panel with its title and
 * content texts.
 */
package com.zenmelia.zenmelia.fragment.forum;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

public class FragmentForum$$ViewBinder<T extends com.zenmelia.zenmelia.fragment.forum.FragmentForum> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // All sixteen lookups reuse this one local. A missing id stops binding at that lookup, so any
    // fields after it are never assigned.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_forum_appbar, "field 'mAppbar'");
    target.mAppbar = finder.castView(view, R.id.fragment_forum_appbar, "field 'mAppbar'");
    view = finder.findRequiredView(source, R.id.fragment_forum_search_lin, "field 'mSearchLin'");
    target.mSearchLin = finder.castView(view, R.id.fragment_forum_search_lin, "field 'mSearchLin'");
    view = finder.findRequiredView(source, R.id.fragment_forum_rec_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragment_forum_rec_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fragment_forum_group, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.fragment_forum_group, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.fragment_forum_favorite, "field 'mFavoriteBtn'");
    target.mFavoriteBtn = finder.castView(view, R.id.fragment_forum_favorite, "field 'mFavoriteBtn'");
    view = finder.findRequiredView(source, R.id.fragment_forum_hot, "field 'mHotBtn'");
    target.mHotBtn = finder.castView(view, R.id.fragment_forum_hot, "field 'mHotBtn'");
    view = finder.findRequiredView(source, R.id.fragment_forum_excellent, "field 'mExcellentBtn'");
    target.mExcellentBtn = finder.castView(view, R.id.fragment_forum_excellent, "field 'mExcellentBtn'");
    view = finder.findRequiredView(source, R.id.fragment_forum_deal, "field 'mDealBtn'");
    target.mDealBtn = finder.castView(view, R.id.fragment_forum_deal, "field 'mDealBtn'");
    view = finder.findRequiredView(source, R.id.fragment_forum_tablayout, "field 'mTabTl'");
    target.mTabTl = finder.castView(view, R.id.fragment_forum_tablayout, "field 'mTabTl'");
    view = finder.findRequiredView(source, R.id.fragment_forum_vp_content, "field 'mContentVp'");
    target.mContentVp = finder.castView(view, R.id.fragment_forum_vp_content, "field 'mContentVp'");
    view = finder.findRequiredView(source, R.id.fragment_forum_banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.fragment_forum_banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.fragment_forum_all_btn, "field 'mAllBtn'");
    target.mAllBtn = finder.castView(view, R.id.fragment_forum_all_btn, "field 'mAllBtn'");
    view = finder.findRequiredView(source, R.id.fragment_forum_search_btn, "field 'mSearchBtn'");
    target.mSearchBtn = finder.castView(view, R.id.fragment_forum_search_btn, "field 'mSearchBtn'");
    // These three ids lack the fragment_forum prefix, so the lookup takes whichever view with that
    // id it finds first in the source hierarchy.
    view = finder.findRequiredView(source, R.id.rl_update, "field 'mUpdateView'");
    target.mUpdateView = finder.castView(view, R.id.rl_update, "field 'mUpdateView'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.txt_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.txt_content, "field 'mContentTextView'");
    target.mContentTextView = finder.castView(view, R.id.txt_content, "field 'mContentTextView'");
  }

  @Override
  public void unbind(T target) {
    // Unbind mirrors bind field by field, so any new binding needs a matching null reset here.
    target.mAppbar = null;
    target.mSearchLin = null;
    target.mRecyclerView = null;
    target.mGroup = null;
    target.mFavoriteBtn = null;
    target.mHotBtn = null;
    target.mExcellentBtn = null;
    target.mDealBtn = null;
    target.mTabTl = null;
    target.mContentVp = null;
    target.mBanner = null;
    target.mAllBtn = null;
    target.mSearchBtn = null;
    target.mUpdateView = null;
    target.mTitleTextView = null;
    target.mContentTextView = null;
  }
}
