package com.zenmelia.ax.commons.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenmelia.ax.FBApplication;

/**
 * Network state of the device, read through the application context.
 */
public class NetWorkUtil {

    /**
     * True when any network is connected.
     */
    public static boolean isNetWorkEnable() {
        ConnectivityManager manager = (ConnectivityManager) FBApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network rather than throwing.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is up, so null means offline.
        return info != null && info.isConnected();
    }

    /**
     * True when the connected network is Wi-Fi.
     */
    public static boolean isWifiAvailable() {
        ConnectivityManager manager = (ConnectivityManager) FBApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only the active network is checked. A Wi-Fi that is connected but not the active network
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
