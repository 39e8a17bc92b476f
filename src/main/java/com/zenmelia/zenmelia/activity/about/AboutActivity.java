/*
 * Shows the about screen: a toolbar titled by the base class and the installed version name read
 * at startup. Its only action is the toolbar's back arrow, which closes the screen.
 */
package com.zenmelia.zenmelia.activity.about;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.utils.version.VersionUtil;

/**
 * About screen: the app name and the installed version. It has no presenter, so no component is
 * built.
 */
public class AboutActivity extends BaseActivity {

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.about_version) TextView mVersion;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initUI();
    }

    @Override protected void initUI() {
        // Binding has to run after setContentView in onCreate, or the required views are not
        // found.
        ButterKnife.bind(this);
        // The base window draws under a translucent status bar, so the toolbar is pushed down by
        // that bar's height.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("关于我们", mToolbar, mTitleTextView);
        mVersion.setText("版本 " + VersionUtil.getVerName(BaseApplication.getContext()));
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
    }

    /**
     * Left empty because the screen has no injected fields, so no component is built.
     */
    @Override protected void setupActivityComponent(AppComponent appComponent) {

    }
}
