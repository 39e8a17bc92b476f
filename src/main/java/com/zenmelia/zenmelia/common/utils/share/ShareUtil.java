/*
 * Builds share content for the ShareSDK library and sends it either through the one-key share
 * panel or straight to one named platform. shareInit picks the link from a numeric content type,
 * fills the title, text, image and site fields, attaches a callback that only logs the outcome,
 * and shows the panel. shareByPlatform fills the same fields on platform share params, chooses a
 * video or article link, and hands the result to the caller's listener. Both fall back to one
 * fixed default image when no image URL is given.
 */
package com.zenmelia.zenmelia.common.utils.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;

import java.util.HashMap;

public class ShareUtil {

    private static final String TAG = "ShareUtil";

    /**
     * Types 1, 2, 6 and 7 all link to the article page, 3 to the forum thread page and 4 to the
     * news page; any other value leaves both URLs unset. For example, type 3 with id 42 gives a
     * link ending in thread_42_1_1.html.
     */
    public static void shareInit(int type, String id, String title, String txt, String imgUrl) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        if (type == 1 || type == 2) {
            oks.setTitleUrl("http://mobile-api.bbs.sharesite.example/share/article.html?id=" + id);
            oks.setUrl("http://mobile-api.bbs.sharesite.example/share/article.html?id=" + id);
        } else if (type == 3) {
            oks.setTitleUrl("http://bbs.sharesite.example/thread_" + id + "_1_1.html");
            oks.setUrl("http://bbs.sharesite.example/thread_" + id + "_1_1.html");
        } else if (type == 4) {
            oks.setTitleUrl("https://cms.sharesite.example/newsInfo?app=1&id=" + id);
            oks.setUrl("https://cms.sharesite.example/newsInfo?app=1&id=" + id);
        } else if (type == 6) {
            oks.setTitleUrl("http://mobile-api.bbs.sharesite.example/share/article.html?id=" + id);
            oks.setUrl("http://mobile-api.bbs.sharesite.example/share/article.html?id=" + id);
        } else if (type == 7) {
            oks.setTitleUrl("http://mobile-api.bbs.sharesite.example/share/article.html?id=" + id);
            oks.setUrl("http://mobile-api.bbs.sharesite.example/share/article.html?id=" + id);
        }
        // A null or empty imgUrl, as judged by StringUtil, falls back to the fixed default image.
        if (StringUtil.isNullString(imgUrl)) {
            oks.setImageUrl("http://img.sharesite.example/FlAw_b7qF4ms7nA7IhbvB_nshiac");
        } else {
            oks.setImageUrl(imgUrl);
        }
        oks.setText(txt);
        oks.setSite("示例社区");
        oks.setSiteUrl("https://cms.sharesite.example/");
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.d(TAG, "onComplete");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.d(TAG, "onError");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.d(TAG, "onCancel");
            }
        });
        // The panel is started from the application context, so callers do not pass an activity.
        oks.show(BaseApplication.getContext());
    }

    /**
     * Unlike shareInit, only shareType 5 is special here: it links to the video page, and every
     * other value links to the article page. Results go to the given listener rather than to a
     * logging callback.
     */
    public static void shareByPlatform(String platform, int shareType, String id, String title, String txt, String imgUrl, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        Platform p = ShareSDK.getPlatform(platform);
        sp.setTitle(title);
        if (shareType == 5) {
            sp.setTitleUrl("http://mobile-api.bbs.sharesite.example/share/video.html?id=" + id);
            sp.setUrl("http://mobile-api.bbs.sharesite.example/share/video.html?id=" + id);
        } else {
            sp.setTitleUrl("http://mobile-api.bbs.sharesite.example/share/article.html?id=" + id);
            sp.setUrl("http://mobile-api.bbs.sharesite.example/share/article.html?id=" + id);
        }
        if (StringUtil.isNullString(imgUrl)) {
            sp.setImageUrl("http://img.sharesite.example/FlAw_b7qF4ms7nA7IhbvB_nshiac");
        } else {
            sp.setImageUrl(imgUrl);
        }
        sp.setText(txt);
        sp.setSite("示例社区");
        sp.setSiteUrl("https://cms.sharesite.example/");
        // Marks the share as a web page link built from the URL, title, text and image set above.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // The listener is attached before share() so that the result callbacks reach it.
        p.setPlatformActionListener(listener);
        p.share(sp);
    }
}
