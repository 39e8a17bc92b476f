package com.zenmelia.zenmelia.common.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.component.DaggerAppComponent;
import com.zenmelia.zenmelia.common.module.AppModule;
import com.zenmelia.zenmelia.common.utils.activity.MyActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application of the process (the one named in the manifest). It extends the older layer's
 * FBApplication, so both layers share this one instance; it holds the Dagger AppComponent that
 * every screen component depends on.
 */
public class BaseApplication extends FBApplication {

    /**
     * Packages of the screens of the login flow (log in, register, reset password); finishLoginAll
     * closes the ones still open.
     */
    private static final String[] LOGIN_PACKAGES = {
            "com.zenmelia.zenmelia.activity.login.",
            "com.zenmelia.zenmelia.activity.reg.",
            "com.zenmelia.zenmelia.activity.forget."
    };

    /**
     * Set at the start of onCreate; getContext dereferences it, so calling getContext before
     * onCreate has run throws a NullPointerException.
     */
    private static BaseApplication sApplication;

    /**
     * A plain ArrayList without locking. Only the lifecycle callbacks and finishLoginAll touch it,
     * so finishLoginAll has to run on the main thread.
     */
    private static final List<Activity> sLoginActivities = new ArrayList<>();

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so that getContext already works for the steps that
        // follow.
        sApplication = this;
        // SimpleDraweeView needs the image pipeline before the first layout is inflated.
        Fresco.initialize(this);
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        // No activity exists yet during onCreate, so every activity of the process passes through
        // these callbacks.
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /**
     * The application context; valid from the start of onCreate on.
     */
    public static Context getContext() {
        return sApplication.getApplicationContext();
    }

    public static BaseApplication get(Context context) {
        // The cast holds only because the manifest names this class as the application.
        return (BaseApplication) context.getApplicationContext();
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /**
     * Finishes every screen of the login flow that is still open, so that back from the main
     * screen does not lead into them again.
     */
    public static void finishLoginAll() {
        // Works on a copy and clears the list first, so the loop never walks the list that
        // onActivityDestroyed edits.
        List<Activity> activities = new ArrayList<>(sLoginActivities);
        sLoginActivities.clear();
        for (Activity activity : activities) {
            // A screen that is already finishing is not finished a second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private static boolean isLoginActivity(Activity activity) {
        // Each prefix ends with a dot. For example, a class in "activity.loginx" does not match
        // "activity.login.".
        String name = activity.getClass().getName();
        for (String pkg : LOGIN_PACKAGES) {
            if (name.startsWith(pkg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the live activities for MyActivityManager and keeps the open login screens.
     */
    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            MyActivityManager.addActivity(activity);
            if (isLoginActivity(activity)) {
                sLoginActivities.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            MyActivityManager.removeActivity(activity);
            // Removing a screen that is not a login screen changes nothing.
            sLoginActivities.remove(activity);
        }
    }
}
