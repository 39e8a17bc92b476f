// Stand-in for MobTech ShareSDK's OnekeyShare panel (cn.sharesdk.onekeyshare). The panel would
// list the platforms whose clients are installed; none can be reached here, so show() offers no
// platform and answers through the callback that the share was cancelled (never that it was done).
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private static final int ACTION_SHARE = 3;

    private boolean ssoDisabled;
    private String title;
    private String titleUrl;
    private String url;
    private String imageUrl;
    private String text;
    private String site;
    private String siteUrl;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        if (callback != null) {
            // The platform passed is always null here; the real panel passes the platform the user
            // picked.
            callback.onCancel(null, ACTION_SHARE);
        }
    }
}
