/*
 * Sends and receives "refresh" signals by action name, either system-wide or through
 * LocalBroadcastManager within the process. One static receiver and one static listener are shared
 * by every instance and registration. setRefreshListener must run before a registered action
 * arrives, and a later call replaces the listener for all registrations. Unregister with the
 * method that matches how the receiver was registered.
 */
package com.zenmelia.ax.commons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.zenmelia.ax.ApplicationHolder;

public class RefreshUtil {

    /**
     * Public and not final, so any code can change this default action name.
     */
    public static String REFRESH = "refresh";
    private static RefreshListener mListener;

    public static void sendBroadcast(String refresh) {
        Intent intent = new Intent();
        intent.setAction(refresh);
        // A global broadcast can also reach receivers in other apps that listen for the action;
        // the local variant stays inside this process.
        ApplicationHolder.getApplication().sendBroadcast(intent);
    }

    public static void sendLocalBroadcast(String refresh) {
        Intent intent = new Intent();
        intent.setAction(refresh);
        LocalBroadcastManager.getInstance(
                ApplicationHolder.getApplication()).sendBroadcast(intent);
    }

    /**
     * The parameter hides the static REFRESH field; the same shared receiver is registered for the
     * given action.
     */
    public void registerBroadcast(String REFRESH) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESH);
        ApplicationHolder.getApplication().registerReceiver(refreshReceiver, filter);
    }

    public void registerLocalBroadcast(String REFRESH) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESH);
        LocalBroadcastManager.getInstance(ApplicationHolder.getApplication()).registerReceiver(refreshReceiver, filter);
    }

    public void unRegisterBroadcast() {
        // Removes the shared receiver from every action it was registered for through the
        // application context.
        ApplicationHolder.getApplication().unregisterReceiver(refreshReceiver);
    }
    public void unRegisteLocalrBroadcast() {
        LocalBroadcastManager.getInstance(ApplicationHolder.getApplication()).unregisterReceiver(refreshReceiver);
    }

    public static BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both delivery paths call onReceive on the main thread, so refresh() runs there.
            mListener.refresh();
        }
    };

    /**
     * Returns the listener it was given.
     */
    public static RefreshListener setRefreshListener(RefreshListener listener) {
        mListener = listener;
        return listener;
    }

    public interface RefreshListener {
        void refresh();
    }
}
