package com.zenmelia.ax.bussiness.entitys;

public class ThreadDetailAllowList {

    /**
     * allowDeleteThread : 0
     * allowDigestThread : 0
     * allowRate : 1
     */

    public int allowDeleteThread;
    public int allowDigestThread;
    public int allowRate;
}
