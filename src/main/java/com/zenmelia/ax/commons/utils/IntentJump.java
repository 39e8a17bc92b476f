/*
 * Opens the app's login, detail and post-list screens from an Activity, each with a fixed
 * transition. Every public method goes through baseTo or baseToResult, which set the target class
 * on the caller's Intent and start it. The method then overrides the pending transition on the
 * starting Activity.
 */
package com.zenmelia.ax.commons.utils;

import android.app.Activity;
import android.content.Intent;

import com.zenmelia.ax.ui.froum.PostListActivity;
import com.zenmelia.ax.ui.homepage.HomePageDetailActivityNew;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.zenmelia.R;

/**
 * 用于Activity等跳转
 */
public class IntentJump {

    /**
     * 基础跳转
     *
     * @param beginActivity       开始的Activity,通常是this
     * @param finalClassOfActivty 目标Activity
     * @param intent              Intent包含相关操作数据以及带出跳转的参数
     */
    private static void baseTo(Activity beginActivity,
                               Class finalClassOfActivty, Intent intent) {
        // A null intent starts nothing, yet the public callers still apply their transition to the
        // current Activity.
        if (intent != null) {
            // setClass replaces any component already on the intent, so the extras and flags are
            // kept but the target is always the given class.
            intent.setClass(beginActivity, finalClassOfActivty);
            beginActivity.startActivity(intent);
        }
    }

    /**
     * 基础跳转
     *
     * @param beginActivity       开始的Activity,通常是this
     * @param finalClassOfActivty 目标Activity
     * @param intent              Intent包含相关操作数据以及带出跳转的参数
     * @param requestCode         如果需要在跳转页面中返回值，请设置返回码
     */
    private static void baseToResult(Activity beginActivity,
                                     Class finalClassOfActivty, Intent intent, int requestCode) {
        if (intent != null) {
            intent.setClass(beginActivity, finalClassOfActivty);
            // The requestCode is delivered back to the starting Activity's onActivityResult when
            // the login screen returns a result.
            beginActivity.startActivityForResult(intent, requestCode);
        }
    }


    public static void toLoginNewActivity(Intent intent, Activity beginActivity) {
        IntentJump.baseTo(beginActivity, LoginNewActivity.class, intent);
        // overridePendingTransition has to follow startActivity to affect that transition. The
        // login screen slides in from the bottom while the current screen gets
        // slide_top_bottom_noanim.
        beginActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_top_bottom_noanim);

    }


    public static void toLoginNewActivity(Intent intent, Activity beginActivity, int requestCode) {
        IntentJump.baseToResult(beginActivity, LoginNewActivity.class, intent, requestCode);
        beginActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_top_bottom_noanim);
    }

    public static void toHomePageDetailActivityNew(Intent intent,
                                                   Activity beginActivity) {
        IntentJump.baseTo(beginActivity, HomePageDetailActivityNew.class,
                intent);
        // The detail and post-list screens use the right-to-left slide pair instead.
        beginActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    public static void toPostListActivity(Intent intent,
                                          Activity beginActivity) {
        IntentJump.baseTo(beginActivity, PostListActivity.class, intent);
        beginActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


}
