/*
 * Fills the twelve view fields of BlockInfoActivity from the inflated layout and nulls them on
 * unbind. Each lookup is followed by a cast to the activity's declared field type, so the ids must
 * name the AppBarLayout, SimpleDraweeViews, SlidingTabLayout and ViewPager that BlockInfoActivity
 * declares.
 */
package com.zenmelia.zenmelia.activity.forum;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;

/**
 * Binds the views of BlockInfoActivity by id. Each one is required, so a missing id in the layout fails at
 * bind time.
 */
public class BlockInfoActivity$$ViewBinder<T extends BlockInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding stops at the first id that is absent or of the wrong type, leaving the fields before
   * it set and the rest null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.activity_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.top_toolbar_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.top_toolbar_title, "field 'mTitleTextView'");
    // appbar, activity_main_toolbar and top_toolbar_title carry no prefix for this screen, and
    // lookup returns the first match in the view tree, so a second view with one of these ids
    // would not be bound.
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.activity_block_info_bg, "field 'mBackground'");
    target.mBackground = finder.castView(view, R.id.activity_block_info_bg, "field 'mBackground'");
    view = finder.findRequiredView(source, R.id.activity_block_info_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.activity_block_info_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.activity_block_info_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.activity_block_info_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.activity_block_info_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.activity_block_info_desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.activity_block_info_top_send, "field 'mTopSendBtn'");
    target.mTopSendBtn = finder.castView(view, R.id.activity_block_info_top_send, "field 'mTopSendBtn'");
    view = finder.findRequiredView(source, R.id.activity_block_info_favorite, "field 'mTopFavoriteBtn'");
    target.mTopFavoriteBtn = finder.castView(view, R.id.activity_block_info_favorite, "field 'mTopFavoriteBtn'");
    // The tab strip and the ViewPager are bound as separate fields; BlockInfoActivity hands both
    // to its presenter through getTabTl and getContentVp.
    view = finder.findRequiredView(source, R.id.activity_block_info_tab, "field 'mTabTl'");
    target.mTabTl = finder.castView(view, R.id.activity_block_info_tab, "field 'mTabTl'");
    view = finder.findRequiredView(source, R.id.activity_block_info_tab_send, "field 'mTabSendBtn'");
    target.mTabSendBtn = finder.castView(view, R.id.activity_block_info_tab_send, "field 'mTabSendBtn'");
    view = finder.findRequiredView(source, R.id.activity_block_info_vp, "field 'mContentVp'");
    target.mContentVp = finder.castView(view, R.id.activity_block_info_vp, "field 'mContentVp'");
  }

  /**
   * Mirrors bind field for field; a field added there needs its null here too.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mAppBarLayout = null;
    target.mBackground = null;
    target.mUserIcon = null;
    target.mName = null;
    target.mDesc = null;
    target.mTopSendBtn = null;
    target.mTopFavoriteBtn = null;
    target.mTabTl = null;
    target.mTabSendBtn = null;
    target.mContentVp = null;
  }
}
