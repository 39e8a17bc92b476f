// Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves: the
// location result callback.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation poiLocation);
}
