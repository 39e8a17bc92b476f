/*
 * Holds three int permission values carried in a post's allowList, each defaulting to 0 until its
 * setter is called. The class only stores and returns them, with no range checks.
 */
package com.zenmelia.zenmelia.model.bean.forum;

public class ForumAllow {
    private int allowDigestThread;

    private int allowDeleteThread;

    private int allowRate;

    public int getAllowDigestThread() {
        return allowDigestThread;
    }

    public void setAllowDigestThread(int allowDigestThread) {
        this.allowDigestThread = allowDigestThread;
    }

    public int getAllowDeleteThread() {
        return allowDeleteThread;
    }

    public void setAllowDeleteThread(int allowDeleteThread) {
        this.allowDeleteThread = allowDeleteThread;
    }

    public int getAllowRate() {
        return allowRate;
    }

    public void setAllowRate(int allowRate) {
        this.allowRate = allowRate;
    }
}
