/*
 * Static helpers that point a caller-supplied Intent at a fixed target Activity, start it from the
 * given Activity, and then override the transition: the login screen slides up from the bottom,
 * and the detail and post-list screens slide in from the right. Any extras the caller put on the
 * Intent reach the target. A null Intent starts nothing, but the transition override is still
 * applied.
 */
package com.zenmelia.ax.ui.person;

import android.app.Activity;
import android.content.Intent;

import com.zenmelia.ax.ui.froum.PostListActivity;
import com.zenmelia.ax.ui.homepage.HomePageDetailActivityNew;
import com.zenmelia.zenmelia.R;

public class IntentJump {
	public static void toLoginNewActivity(Intent intent, Activity beginActivity) {
	    baseTo(beginActivity, LoginNewActivity.class, intent);
	    beginActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_top_bottom_noanim);
	}
	/**
	 * Same as the other login variant, but started for a result, so the caller's onActivityResult
	 * receives the outcome under requestCode.
	 */
	public static void toLoginNewActivity(Intent intent, Activity beginActivity, int requestCode) {
	    baseToResult(beginActivity, LoginNewActivity.class, intent, requestCode);
	    beginActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_top_bottom_noanim);
	}
	
	/**
	 * setClass replaces any component already set on the Intent, so the given class is always the
	 * one launched.
	 */
	private static void baseTo(Activity beginActivity, Class targetActivity, Intent intent) {
	     if (intent != null) {
	         intent.setClass(beginActivity, targetActivity);
	    	 beginActivity.startActivity(intent);
	     }
    }
	
	private static void baseToResult(Activity beginActivity, Class targetActivity, Intent intent, int requestCode) {
	     if (intent != null) {
	         intent.setClass(beginActivity, targetActivity);
	         beginActivity.startActivityForResult(intent, requestCode);
	     }
	}
	
	public static void toHomePageDetailActivityNew(Intent intent, Activity beginActivity) {
	    baseTo(beginActivity, HomePageDetailActivityNew.class, intent);
	    beginActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	public static void toPostListActivity(Intent intent, Activity beginActivity) {
		baseTo(beginActivity, PostListActivity.class, intent);
		beginActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	
	
}
