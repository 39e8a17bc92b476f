// Stand-in for Umeng Push 2.x/3.x (com.umeng.message), which no registry serves in a matching
// version. There is no push host here: enable() records the switch but no registration ever
// happens, so the register callback is never called and no device token is handed out.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private boolean enabled;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void enable(IUmengRegisterCallback callback) {
        enabled = true;
    }

    public static void sendSoTimeout(Context context, int timeout) {
    }
}
