/*
 * Sends and receives refresh signals, either system-wide through the application context or
 * in-process through LocalBroadcastManager. A single static receiver is shared by every instance.
 * It forwards each matching broadcast to the single static listener, so setRefreshListener must
 * run before a broadcast arrives. Each unregister call must use the same manager that registered
 * the receiver.
 */
package com.zenmelia.ax.commons.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.zenmelia.ax.ApplicationHolder;

public class RefreshUtil {
	public static String REFRESH = "refresh";
	public static BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			// Calls whichever listener was set last; setting a new one redirects every
			// registration to it.
			mListener.refresh();
		}
	};
	private static RefreshListener mListener;

	/**
	 * noraml ways. intent as a referance.
	 * 
	 */
	public static void sendBroadcast(String refresh) {
		Intent intent = new Intent();
		intent.setAction(refresh);
		ApplicationHolder.getApplication().sendBroadcast(intent);
	}

	/**
	 * local (single-application) ways,refresh in same process.
	 * 
	 */
	public static void sendLocalBroadcast(String refresh) {
		Intent intent = new Intent();
		intent.setAction(refresh);
		LocalBroadcastManager.getInstance(ApplicationHolder.getApplication())
				.sendBroadcast(intent);
	}

	/**
	 * The parameter shadows the static REFRESH field, so the action registered is the argument
	 * passed in.
	 */
	public void registerBroadcast(String REFRESH) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(REFRESH);
		ApplicationHolder.getApplication()
				.registerReceiver(refreshReceiver, filter);
	}

	public void registerLocalBroadcast(String REFRESH) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(REFRESH);
		LocalBroadcastManager.getInstance(ApplicationHolder.getApplication())
				.registerReceiver(refreshReceiver, filter);
	}

	public void unRegisterBroadcast() {
		ApplicationHolder.getApplication().unregisterReceiver(refreshReceiver);
	}

	public void unRegisteLocalrBroadcast() {
		LocalBroadcastManager.getInstance(ApplicationHolder.getApplication())
				.unregisterReceiver(refreshReceiver);
	}

	/**
	 * Returns its argument so a caller can create, set and keep the listener in one expression.
	 */
	public static RefreshListener setRefreshListener(RefreshListener listener) {
		mListener = listener;
		return listener;
	}

	/**
	 * 刷新监听器
	 */
	public interface RefreshListener {
		public void refresh();
	}
}
