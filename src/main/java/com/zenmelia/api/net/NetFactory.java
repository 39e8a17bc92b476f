/*
 * Gives callers the shared INet implementation, which is the lazily created OkHttpNet singleton.
 */
package com.zenmelia.api.net;

import com.zenmelia.api.net.imp.OkHttpNet;

public class NetFactory {

    public static INet getNet(){
        return OkHttpNet.getInstance();
    }
}
