package com.zenmelia.zenmelia.common.utils.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities of the process that are created and not yet destroyed; BaseApplication
 * feeds it from the activity lifecycle callbacks.
 */
public class MyActivityManager {

    /**
     * Holds strong references until removeActivity runs. There is no locking, so it is for
     * main-thread use only.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Duplicates are not checked; the lifecycle callback adds each created activity once.
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // Removes one occurrence; removing an activity that is not in the list does nothing.
        sActivities.remove(activity);
    }

    /**
     * 0 means that no screen of the app is alive.
     */
    public static int getActivitySize() {
        return sActivities.size();
    }
}
