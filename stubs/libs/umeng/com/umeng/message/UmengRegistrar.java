// Stand-in for Umeng Push 2.x/3.x (com.umeng.message): the device registration. No registration
// happens here (see PushAgent), so the id is always empty.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return "";
    }
}
