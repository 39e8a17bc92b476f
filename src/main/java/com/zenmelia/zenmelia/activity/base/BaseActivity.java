package com.zenmelia.zenmelia.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;

/**
 * Base of the zenmelia screens. The window draws under a translucent status bar (the screens pad
 * their top bars by its height), and the screen's Dagger component is built in onCreate, before
 * the subclass sets its content and calls initUI.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * User type of the visitor account, which counts as not logged in.
     */
    private static final int TYPE_VISITOR = 3;

    /**
     * Request code of the login screen opened by tokenVerify.
     */
    protected static final int REQUEST_LOGIN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from KitKat (API 19) on; older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Runs before the subclass's setContentView and initUI, so @Inject fields are set by then.
        // No view is bound yet.
        setupActivityComponent(BaseApplication.get(this).getAppComponent());
    }

    /**
     * Builds the screen's component and injects this activity.
     */
    protected abstract void setupActivityComponent(AppComponent appComponent);

    protected abstract void initUI();

    protected abstract void setOnClick();

    /**
     * Makes the toolbar the action bar with an up arrow, and shows the title in the toolbar's own
     * title view instead of the action bar's.
     */
    protected void setTitle(String title, Toolbar toolbar, TextView titleView) {
        if (titleView != null) {
            titleView.setText(title);
        }
        // Cleared so the toolbar draws no second title beside titleView.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Closes the screen; used as the click handler of a back button.
     */
    protected void back(View view) {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow that setTitle turns on.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows (true) or hides (false) the system navigation bar at the bottom of the screen; hidden,
     * it comes back for a while on a swipe from the edge.
     */
    protected void setBaseBtn(boolean show) {
        View decorView = getWindow().getDecorView();
        // Starts from the current flags, so only these two change and the rest stay.
        int flags = decorView.getSystemUiVisibility();
        if (show) {
            flags &= ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            // The two are set and cleared together; IMMERSIVE_STICKY alone does not hide the bar.
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Lets the header of a collapsing screen be dragged by hand even when the list below it is
     * empty or short.
     */
    protected void initAppLayout(AppBarLayout appBarLayout) {
        if (appBarLayout == null) {
            return;
        }
        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
        // A behavior can only be set on CoordinatorLayout params, so under any other parent this
        // does nothing.
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            return;
        }
        // The new behavior replaces whatever behavior the layout had before.
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
        ((CoordinatorLayout.LayoutParams) params).setBehavior(behavior);
    }

    /**
     * True when a user (not the visitor account) is logged in; otherwise the login screen is
     * opened and false returned, and the caller drops the action that needed the login.
     */
    public boolean tokenVerify() {
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        // An empty token and the visitor type both count as not logged in.
        if (StringUtil.isNullString(p.getSettingToken()) || p.getSettingType() == TYPE_VISITOR) {
            // The login result comes back to this activity's onActivityResult with REQUEST_LOGIN.
            // The dropped action is not retried here.
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
            return false;
        }
        return true;
    }

    /**
     * Opens the target of a navigation entry (banner, category button, ad card).
     *
     * @see NavTarget
     */
    public void navToActivity(Activity activity, int type, String message) {
        // A null intent (null or empty param, unknown type, or an id that is not a number) opens
        // nothing and shows no message.
        Intent intent = NavTarget.intentFor(activity, type, message);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
