/*
 * Posts a thread with a title and content to one board. initUI binds the views, builds the title
 * from the "name" extra and passes the "fid" extra to the injected presenter. Submitting from the
 * menu calls the presenter's send, which reads both edit fields through the getters and shows or
 * hides the "sending" dialog through showLoading and hideLoading.
 */
package com.zenmelia.zenmelia.activity.forum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.pcomponent.forum.DaggerForumSendPresenterComponent;
import com.zenmelia.zenmelia.pmodule.forum.ForumSendPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.forum.IForumSendView;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumSendPresenter;

import javax.inject.Inject;

/**
 * Posts a text thread (title and content) to one board (extras "fid" and "name"). It is sent from
 * the toolbar menu; the presenter closes the screen once the server has stored it.
 */
public class ForumSendActivity extends BaseActivity implements IForumSendView {

    /**
     * Injected by setupActivityComponent; initUI needs it before it calls initUI on the presenter.
     */
    @Inject ForumSendPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.et_tiezi_title) EditText mTitleEdit;
    @Bind(R.id.et_tiezi_content) EditText mContentEdit;

    /**
     * The dialog shown while sending; it is null until showLoading first runs.
     */
    private ProgressDialog mDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_send);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        String name = getIntent().getStringExtra("name");
        // If StringUtil.isNullString reports the name as empty, the plain title is used; otherwise
        // the name is appended to the posting prefix.
        setTitle(StringUtil.isNullString(name) ? "发帖" : "发帖到" + name, mToolbar, mTitleTextView);
        // The board id is handed over as read and may be null if the intent lacks "fid".
        mPresenter.initUI(getIntent().getStringExtra("fid"));
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // menu_report supplies the submit item handled below.
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
            // Sending goes ahead only when tokenVerify returns true; either way the item counts as
            // handled.
            if (tokenVerify()) {
                mPresenter.send();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerForumSendPresenterComponent.builder()
                .appComponent(appComponent)
                .forumSendPresenterModule(new ForumSendPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public EditText getTitleEdit() {
        return mTitleEdit;
    }

    @Override public EditText getContentEdit() {
        return mContentEdit;
    }

    @Override public void showLoading() {
        // The dialog cannot be cancelled by the user, so it stays up until hideLoading dismisses
        // it.
        mDialog = ProgressDialog.show(this, null, "发送中...", true, false);
    }

    @Override public void hideLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * No failure display happens on this screen.
     */
    @Override public void showFailedError() {

    }
}
