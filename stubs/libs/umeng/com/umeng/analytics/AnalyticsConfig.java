// Stand-in for Umeng Analytics 5.x (com.umeng.analytics): the SDK's settings. Nothing is sent,
// so there is nothing to encrypt.
package com.umeng.analytics;

public class AnalyticsConfig {
    public static void enableEncrypt(boolean enable) {
    }
}
