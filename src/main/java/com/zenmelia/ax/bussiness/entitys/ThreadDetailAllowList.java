/*
 * Holds three int flags from the thread detail, each reading 0 when unset. The class is
 * Serializable directly, not through BaseBean.
 */
package com.zenmelia.ax.bussiness.entitys;

import java.io.Serializable;

public class ThreadDetailAllowList implements Serializable {

    /**
     * allowDeleteThread : 0
     * allowDigestThread : 0
     * allowRate : 1
     */

    public int allowDeleteThread;
    public int allowDigestThread;
    public int allowRate;
}
