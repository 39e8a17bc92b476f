package com.zenmelia.ax.commons.baidu;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 定位服务
 * Starts and stops the Baidu location client whose listeners receive the results.
 */
public class LocationService {
    private LocationClient client;

    /**
     * The client is supplied by the caller, so its options and listeners are set outside this
     * class.
     */
    public LocationService(LocationClient client) {
        this.client = client;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }

    /**
     * This only removes the listener. Location updates continue until stop() is called.
     */
    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }
}
