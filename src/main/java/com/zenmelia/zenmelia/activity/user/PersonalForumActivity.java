/*
 * Builds the page in a fixed order. onCreate sets the layout, then initUI binds the views, pads
 * the toolbar, sets the title, reads the user id, hands it to the presenter and finally wires the
 * clicks. The presenter is built in setupActivityComponent with this activity as its view. It
 * fills the header and the list through the getters and opens other screens through
 * toBlockActivity and toForumInfoActivity. The user id read from the intent is the one value
 * shared by the presenter load and both navigation clicks.
 */
package com.zenmelia.zenmelia.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.forum.BlockInfoActivity;
import com.zenmelia.zenmelia.activity.forum.ForumInfoOVActivity;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.widget.zoomable.activity.ZoomableActivity;
import com.zenmelia.zenmelia.pcomponent.user.DaggerPersonalForumPresenterComponent;
import com.zenmelia.zenmelia.pmodule.user.PersonalForumPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.user.IPersonalForumView;
import com.zenmelia.zenmelia.presenter.presenter.user.PersonalForumPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * A forum user's page (extra "uid"): avatar, name, title, points, badges, counts and the threads
 * the user posted. The badges open the badge page and the board count the boards the user follows.
 */
public class PersonalForumActivity extends BaseActivity implements IPersonalForumView {

    /**
     * initUI calls this straight away, so setupActivityComponent must have injected it before
     * onCreate reaches initUI; a null presenter there would throw a NullPointerException.
     */
    @Inject PersonalForumPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.img_user_icon) SimpleDraweeView mIcon;
    @Bind(R.id.tv_user_name) TextView mName;
    @Bind(R.id.activity_personal_forum_group_title) TextView mGroupTitle;
    @Bind(R.id.ll_badge_btn) LinearLayout mBadgeBtn;
    @Bind(R.id.ll_badge) LinearLayout mBadgeLin;
    @Bind(R.id.activity_personal_forum_point) TextView mPointNum;
    @Bind(R.id.activity_personal_forum_favorite_btn) LinearLayout mFavoriteBtn;
    @Bind(R.id.activity_personal_forum_favorite) TextView mFavoriteNum;
    @Bind(R.id.activity_personal_forum_follow) TextView mFollowNum;
    @Bind(R.id.activity_personal_forum_forum_num) TextView mForumNum;
    @Bind(R.id.activity_personal_forum_list) XRecyclerView mRecyclerView;
    @Bind(R.id.activity_personal_forum_loading) AVLoadingIndicatorView mLoading;
    @Bind(R.id.text_empty) TextView mEmpty;

    /**
     * Read from the "uid" extra and null when that extra is absent; the same value goes unchanged
     * to the presenter and, under the key "userId", to the badge and board pages.
     */
    private String mUid;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_forum);
        initUI();
    }

    @Override public void initUI() {
        // Binding has to come first, because every line below reads a bound field and an unbound
        // one would still be null.
        ButterKnife.bind(this);
        // Top padding equal to the status bar height keeps the toolbar's content from being drawn
        // under the status bar.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("个人主页", mToolbar, mTitleTextView);
        mUid = getIntent().getStringExtra("uid");
        // The presenter gets the id before any click handler exists, so no tap can reach the
        // presenter before initUI has given it the user.
        mPresenter.initUI(mUid);
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);

        // throttleFirst passes the first click and drops any more within the next 500 ms: taps at
        // 0 ms and 300 ms open one viewer, and a tap at 600 ms opens another. The same window
        // guards the other two buttons.
        RxView.clicks(mIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            ArrayList<String> paths = new ArrayList<>();
            // The viewer gets a one-item list and index 0, so it opens straight on the avatar,
            // using whatever URL the presenter holds at the moment of the tap.
            paths.add(mPresenter.getIconUrl());
            ZoomableActivity.goToPage(BaseApplication.getContext(), paths, 0);
        });

        RxView.clicks(mBadgeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            Intent intent = new Intent(this, MyBadgeActivity.class);
            intent.putExtra("userId", mUid);
            startActivity(intent);
        });

        RxView.clicks(mFavoriteBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            Intent intent = new Intent(this, MyForumActivity.class);
            intent.putExtra("userId", mUid);
            startActivity(intent);
        });
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        // Passing this activity to the module is how the presenter gets its IPersonalForumView;
        // inject then sets mPresenter.
        DaggerPersonalForumPresenterComponent.builder()
                .appComponent(appComponent)
                .personalForumPresenterModule(new PersonalForumPresenterModule(this))
                .build()
                .inject(this);
    }

    /**
     * Lets the presenter use this activity wherever it needs an Activity or context.
     */
    @Override public Activity getActivity() {
        return this;
    }

    @Override public SimpleDraweeView getIcon() {
        return mIcon;
    }

    @Override public TextView getName() {
        return mName;
    }

    @Override public LinearLayout getBadgeBtn() {
        return mBadgeBtn;
    }

    @Override public LinearLayout getBadgeLin() {
        return mBadgeLin;
    }

    @Override public TextView getPointNum() {
        return mPointNum;
    }

    @Override public TextView getForumNum() {
        return mForumNum;
    }

    @Override public TextView getFollowNum() {
        return mFollowNum;
    }

    @Override public TextView getFavoriteNum() {
        return mFavoriteNum;
    }

    @Override public TextView getGroupTitle() {
        return mGroupTitle;
    }

    @Override public XRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override public TextView getEmpty() {
        return mEmpty;
    }

    /**
     * The block id travels under the key "fid" and is the only extra the board screen is given.
     */
    @Override public void toBlockActivity(String blockId) {
        Intent intent = new Intent(this, BlockInfoActivity.class);
        intent.putExtra("fid", blockId);
        startActivity(intent);
    }

    /**
     * The thread id is sent under "forumId", not under a thread key, and nothing else is added.
     */
    @Override public void toForumInfoActivity(String threadId) {
        Intent intent = new Intent(this, ForumInfoOVActivity.class);
        intent.putExtra("forumId", threadId);
        startActivity(intent);
    }

    /**
     * Only the list's loading indicator is driven here; the presenter decides when to show and
     * hide it.
     */
    @Override public void showLoading() {
        mLoading.show();
    }

    @Override public void hideLoading() {
        mLoading.hide();
    }

    @Override public void showFailedError() {

    }
}
