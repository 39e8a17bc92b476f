/*
 * Uncaught-exception handler that first logs the throwable's message. If an activity is current,
 * it starts a thread that shows a toast, clears one cached preference and exits the application.
 * Otherwise it passes the throwable to the handler that was the default when this instance was
 * built. That earlier default is captured in the constructor, so the instance must be created
 * before it is installed as the new default.
 */
package com.zenmelia.ax.exception;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.alibs.utils.pref.PreferenceHelper;

import com.zenmelia.ax.FBApplication;

public class CrashHandler extends Exception implements
		Thread.UncaughtExceptionHandler {

	private static final long serialVersionUID = -6262909398048670705L;

	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private Context mContext;

	private CrashHandler(Context context) {
		mContext = context;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public static CrashHandler getAppExceptionHandler(Context context) {
		return new CrashHandler(context);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ALog.e(ex.getMessage());
		// The earlier default handler runs only when handleException returns false, that is, when
		// there is no throwable or no current activity.
		if (!handleException(ex) && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} 
	}

	private boolean handleException(Throwable ex) {
		
		boolean result = false;
		if (ex == null) {
			return result;
		}
		final Activity activity = FBApplication.getInstance().getCurrentActivity();
		if (activity == null) {
			return result;
		}
		// A Toast needs a thread with a prepared Looper, so the work runs on a new thread that
		// prepares one and then loops.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Toast.makeText(activity, "程序异常终止", Toast.LENGTH_SHORT)
						.show();
				PreferenceHelper.clean(mContext, "HomePageDefaultNewData");  // clean cache
				FBApplication.getInstance().exit();// 退出程序
				Looper.loop();
			}
		}.start();
		// Returns true as soon as the thread starts, so the earlier default handler is skipped
		// even though the cleanup and exit run asynchronously.
		result = true;
		return result;
	}
}
