/*
 * Loads the native "apitools" library when the class is first used; md5 runs in native code.
 */
package com.zenmelia.protocal;

public class ApiTools {

    static {
        System.loadLibrary("apitools");
    }

    public native String md5(String url,long time);
}
