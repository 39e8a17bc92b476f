// Stand-in for the Umeng Social SDK 6.0.x (com.umeng.socialize): the SDK's global settings.
// The stand-in never shows the progress dialog, since no share is ever in progress.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    public static Dialog dialog;
}
