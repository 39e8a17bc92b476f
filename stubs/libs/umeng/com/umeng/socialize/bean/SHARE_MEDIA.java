// Stand-in for the Umeng Social SDK 6.0.x (com.umeng.socialize), which no registry serves:
// the share platforms that the app names.
package com.umeng.socialize.bean;

/**
 * Only five of the platforms that Umeng's SHARE_MEDIA lists.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
