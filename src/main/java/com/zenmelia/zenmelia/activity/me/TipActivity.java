/*
 * Lets the user write a report about a piece of content and submit it. initUI binds the views,
 * pads the toolbar under the status bar, sets the title, and passes contentId and contentType from
 * the intent to the presenter before wiring the back arrow. The submit action checks the token,
 * trims the text, rejects empty input with a toast, hides the keyboard, hands the text to the
 * presenter and closes the screen.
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
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.pcomponent.me.DaggerTipPresenterComponent;
import com.zenmelia.zenmelia.pmodule.me.TipPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.me.ITipView;
import com.zenmelia.zenmelia.presenter.presenter.me.TipPresenter;

import javax.inject.Inject;

public class TipActivity extends BaseActivity implements ITipView {

    @Inject TipPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_report_feedback_edit) EditText mFeedbackEdit;

    /**
     * Read from the "contentId" and "contentType" extras; without extras they stay null and 0.
     */
    private String mId;
    private int mType;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);

        // Padding rather than a margin keeps the toolbar background behind the status bar while
        // moving its contents below it.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("举报", mToolbar, mTitleTextView);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getString("contentId", "");
            mType = bundle.getInt("contentType", 1);
        }
        mPresenter.initUI(mId, mType);

        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Only the submit item is handled; other items, and a failed token check, fall through to
        // the superclass.
        if (item.getItemId() == R.id.action_submit) {
            if (tokenVerify()) {
                String feedback = mFeedbackEdit.getText().toString().trim();
                // Input such as "   " trims to empty, shows the toast and returns false, so the
                // screen stays open.
                if (StringUtil.isNullString(feedback)) {
                    ToastUtil.showToast("请输入举报内容");
                    return false;
                }
                KeyBoardUtils.closeKeybord(mFeedbackEdit, BaseApplication.getContext());

                // finish follows submit directly; no result is checked here, which is why the
                // loading and error hooks below do nothing.
                mPresenter.submit(feedback);

                finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerTipPresenterComponent.builder()
                .appComponent(appComponent)
                .tipPresenterModule(new TipPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showFailedError() {

    }

    @Override public Activity getActivity() {
        return this;
    }
}
