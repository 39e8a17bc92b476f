package com.zenmelia.zenmelia.activity.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;

/**
 * The screen the me tab opens for the entries that are not available yet (messages, chat, shop):
 * it says so. It has no presenter, so no component is built.
 */
public class PendingActivity extends BaseActivity {

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        // Pushes the toolbar's content down by the status bar's height so the title and back icon
        // do not sit under the status bar.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("敬请期待", mToolbar, mTitleTextView);
        setOnClick();
    }

    @Override protected void setOnClick() {
        // The navigation icon is the only control on this screen, and it leaves it.
        mToolbar.setNavigationOnClickListener(this::back);
    }

    /**
     * Left empty because there is no presenter to inject here.
     */
    @Override protected void setupActivityComponent(AppComponent appComponent) {

    }
}
