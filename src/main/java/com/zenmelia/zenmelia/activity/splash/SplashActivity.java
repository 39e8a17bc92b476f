package com.zenmelia.zenmelia.activity.splash;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.guide.GuideActivity;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.pcomponent.splash.DaggerSplashActivityPresenterComponent;
import com.zenmelia.zenmelia.pmodule.splash.SplashPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.splash.ISplashView;
import com.zenmelia.zenmelia.presenter.presenter.splash.SplashActivityPresenter;

import javax.inject.Inject;

/**
 * Start screen. The presenter runs the shared start work and, after its delay, calls back into
 * toMainActivity, toGuideActivity or toAdActivity.
 */
public class SplashActivity extends BaseActivity implements ISplashView {

    @Inject SplashActivityPresenter mPresenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initUI();
    }

    @Override protected void initUI() {
        // The first start of the app goes through the guide pages, every later one straight to
        // the main screen. GuideActivity clears the flag when the guide is left.
        if (PreferenceUtils.getInstance(this).getSettingIsFirst()) {
            mPresenter.guideInit();
        } else {
            mPresenter.splashInit();
        }
        setOnClick();
    }

    @Override protected void setOnClick() {

    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerSplashActivityPresenterComponent.builder()
                .appComponent(appComponent)
                .splashPresenterModule(new SplashPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public void toMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // A push message that started the app hands its intent: URI here under
        // "notice_extra_bundle" / "uri"; it opens on top of the main screen.
        Bundle notice = getIntent().getBundleExtra("notice_extra_bundle");
        // A missing bundle and a missing "uri" both fall through to a plain start of the main
        // screen.
        String uri = notice == null ? null : notice.getString("uri");
        if (uri != null) {
            try {
                // Turns an "intent:" string into an Intent; a malformed string throws and lands in
                // the catch below.
                Intent target = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                // Without a selector, the intent resolves by its own component, which is what the
                // export check below looks at.
                target.setSelector(null);
                // The grant flags are removed, so the opened screen gets no URI permission through
                // this app.
                target.setFlags(target.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                // A non-exported explicit target is refused by throwing, which drops to the catch
                // and starts only the main screen.
                if (!isExportedActivity(target)) {
                    throw new IllegalArgumentException("not exported: " + target.getComponent());
                }
                // The main screen goes below the target in the stack, so back from the target
                // lands on it.
                startActivities(new Intent[]{intent, target});
                finish();
                return;
            } catch (Exception e) {
                // Any failure in parsing or checking is logged, and the start goes on without the
                // push target.
                e.printStackTrace();
            }
        }
        startActivity(intent);
        finish();
    }

    @Override public void toGuideActivity() {
        startActivity(new Intent(this, GuideActivity.class));
        finish();
    }

    /**
     * The code names no ad screen; the saved ad images are fetched by AdService, and the start
     * goes on to the main screen.
     */
    @Override public void toAdActivity() {
        toMainActivity();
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

    /**
     * The same rule as MiPushReceiver applies to a URI opened from here: an explicit target must be
     * an exported activity.
     */
    private boolean isExportedActivity(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            // An implicit intent names no component to look up, so it passes this check.
            return true;
        }
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(component, 0);
            return info.exported;
        } catch (PackageManager.NameNotFoundException e) {
            // A component that is not installed counts as not exported.
            return false;
        }
    }
}
