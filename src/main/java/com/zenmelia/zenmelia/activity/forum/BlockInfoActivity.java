/*
 * Shows one board and routes its work through BlockInfoPresenter. onCreate inflates the layout and
 * runs initUI, which binds the views, pads the toolbar, prepares the app bar, then gives the board
 * id to the presenter before wiring clicks. The getters and setDefaultFragment are the view side
 * of IBlockInfoView: they hand the bound views over and create a tab page on request. The
 * favourite tap goes to the presenter, and both send buttons share toSendActivity.
 */
package com.zenmelia.zenmelia.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.me.info.MyInfoActivity;
import com.zenmelia.zenmelia.activity.richeditor.RichEditorActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.fragment.forum.FragmentBlockInfo;
import com.zenmelia.zenmelia.pcomponent.forum.DaggerBlockInfoPresenterComponent;
import com.zenmelia.zenmelia.pmodule.forum.BlockInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.forum.IBlockInfoView;
import com.zenmelia.zenmelia.presenter.presenter.forum.BlockInfoPresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * One board (extra "fid"): its header with icon, name and moderators, the favourite button, and
 * its threads in tabs (all, newest, digest), one FragmentBlockInfo each. The send buttons open the
 * rich editor for a thread in this board.
 */
public class BlockInfoActivity extends BaseActivity implements IBlockInfoView {

    /**
     * Injected in setupActivityComponent; initUI and every click handler dereference it.
     */
    @Inject BlockInfoPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.appbar) AppBarLayout mAppBarLayout;
    @Bind(R.id.activity_block_info_bg) SimpleDraweeView mBackground;
    @Bind(R.id.activity_block_info_icon) SimpleDraweeView mUserIcon;
    @Bind(R.id.activity_block_info_name) TextView mName;
    @Bind(R.id.activity_block_info_desc) TextView mDesc;
    @Bind(R.id.activity_block_info_top_send) SimpleDraweeView mTopSendBtn;
    @Bind(R.id.activity_block_info_favorite) SimpleDraweeView mTopFavoriteBtn;
    @Bind(R.id.activity_block_info_tab) SlidingTabLayout mTabTl;
    @Bind(R.id.activity_block_info_tab_send) SimpleDraweeView mTabSendBtn;
    @Bind(R.id.activity_block_info_vp) ViewPager mContentVp;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_info);
        initUI();
    }

    @Override protected void initUI() {
        // Must run before anything below reads the bound fields.
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("", mToolbar, mTitleTextView);
        initAppLayout(mAppBarLayout);
        // getStringExtra returns null when the "fid" extra is absent, and that null goes straight
        // to the presenter; ForumAllActivity.toBlockInfoActivity sets this extra.
        mPresenter.initUI(getIntent().getStringExtra("fid"));
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // Each button is throttled on its own: a tap on the top send button and one on the tab
        // send button 100 ms apart both open the editor, since throttleFirst only drops repeats on
        // the same stream.
        RxView.clicks(mTopFavoriteBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.favorite());
        RxView.clicks(mTopSendBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> toSendActivity());
        RxView.clicks(mTabSendBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> toSendActivity());
    }

    /**
     * Does nothing unless tokenVerify() returns true. The board id and name come from the
     * presenter, not from the intent, and "from" is fixed at 1 for this entry point.
     */
    private void toSendActivity() {
        if (tokenVerify()) {
            Intent intent = new Intent(this, RichEditorActivity.class);
            intent.putExtra("id", mPresenter.getFid());
            intent.putExtra("name", mPresenter.getName());
            intent.putExtra("from", 1);
            startActivity(intent);
        }
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerBlockInfoPresenterComponent.builder()
                .appComponent(appComponent)
                .blockInfoPresenterModule(new BlockInfoPresenterModule(this))
                .build()
                .inject(this);
    }

    /**
     * One thread list of the board; FragmentBlockInfo reads the board id as "fid" and the list
     * type as "type".
     */
    @Override public Fragment setDefaultFragment(ArrayList<Fragment> mFragmentList, String type, int initPosition) {
        // The String parameter is stored under "fid" and the int under "type", so the caller
        // passes the board id as type and the list kind as initPosition.
        Bundle data = new Bundle();
        data.putString("fid", type);
        data.putInt("type", initPosition);
        FragmentBlockInfo fragment = new FragmentBlockInfo();
        fragment.setArguments(data);
        // The fragment is appended to the caller's list and also returned, so the list's order is
        // the order of the calls.
        mFragmentList.add(fragment);
        return fragment;
    }

    /**
     * Opens MyInfoActivity for uid under "userId", with "userType" fixed at 1.
     */
    @Override public void toPersonalActivity(String uid) {
        Intent intent = new Intent(this, MyInfoActivity.class);
        intent.putExtra("userId", uid);
        intent.putExtra("userType", 1);
        startActivity(intent);
    }

    @Override public Activity getActivity() {
        return this;
    }

    /**
     * These getters return null before bind in initUI.
     */
    @Override public AppBarLayout getAppBarLayout() {
        return mAppBarLayout;
    }

    @Override public SimpleDraweeView getBackground() {
        return mBackground;
    }

    @Override public SimpleDraweeView getUserIcon() {
        return mUserIcon;
    }

    @Override public TextView getName() {
        return mName;
    }

    @Override public TextView getDesc() {
        return mDesc;
    }

    @Override public SlidingTabLayout getTabTl() {
        return mTabTl;
    }

    @Override public ViewPager getContentVp() {
        return mContentVp;
    }

    @Override public SimpleDraweeView getTopSendBtn() {
        return mTopSendBtn;
    }

    @Override public SimpleDraweeView getTabSendBtn() {
        return mTabSendBtn;
    }

    @Override public SimpleDraweeView getTopFavoriteBtn() {
        return mTopFavoriteBtn;
    }

    /**
     * Loading and error callbacks have no effect on this screen.
     */
    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showFailedError() {

    }
}
