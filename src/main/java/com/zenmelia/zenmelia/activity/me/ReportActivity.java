/*
 * Feedback form whose presenter reads the two text fields through getFeedbackEdit and
 * getContactEdit. onCreate inflates the layout and then runs initUI, which binds the views before
 * the toolbar, the title and the presenter use them. Choosing the action_submit menu item closes
 * the keyboard and calls the presenter's submit.
 */
package com.zenmelia.zenmelia.activity.me;

import android.app.Activity;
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
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.utils.keyboard.KeyBoardUtils;
import com.zenmelia.zenmelia.pcomponent.me.DaggerReportPresenterComponent;
import com.zenmelia.zenmelia.pmodule.me.ReportPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.me.IReportView;
import com.zenmelia.zenmelia.presenter.presenter.me.ReportPresenter;

import javax.inject.Inject;

/**
 * Feedback screen: the user's feedback and a contact, sent from the toolbar menu. The presenter
 * closes the screen once the server has stored it.
 */
public class ReportActivity extends BaseActivity implements IReportView {

    /**
     * Injected in setupActivityComponent; initUI calls it, so it must be set before onCreate
     * reaches initUI.
     */
    @Inject ReportPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_report_feedback_edit) EditText mFeedbackEdit;
    @Bind(R.id.activity_report_contact_edit) EditText mContactEdit;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initUI();
    }

    @Override protected void initUI() {
        // Must run before the toolbar lines below, which use bound views.
        ButterKnife.bind(this);
        // A top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("意见反馈", mToolbar, mTitleTextView);
        mPresenter.initUI();
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the inflated menu, which holds the submit action.
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
            // Hides the soft keyboard through the feedback field before submitting.
            KeyBoardUtils.closeKeybord(mFeedbackEdit, BaseApplication.getContext());
            mPresenter.submit();
            // Returning true marks the item as handled; any other item is passed to the
            // superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        // Builds a component from the app-wide component and a module holding this view, then
        // injects mPresenter.
        DaggerReportPresenterComponent.builder()
                .appComponent(appComponent)
                .reportPresenterModule(new ReportPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public EditText getFeedbackEdit() {
        return mFeedbackEdit;
    }

    @Override public EditText getContactEdit() {
        return mContactEdit;
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showFailedError() {

    }
}
