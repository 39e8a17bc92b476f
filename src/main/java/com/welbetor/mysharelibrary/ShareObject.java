/*
 * Carries the five values a share needs from the caller into ShareUtilsNew or ShareUtilsNews:
 * title, body text, a media string, the target link and the MYSHARE_MEDIA kind. Those classes copy
 * each field into their own state before sharing. MYSHARE_MEDIA is switched on by constant name,
 * so it is an enum and the object stays serializable.
 */
package com.welbetor.mysharelibrary;

import java.io.Serializable;

public class ShareObject implements Serializable {
    //分享标题
    private String mTitle;
    //分享内容
    private String mContent;
    //分享媒体
    private String mMedia;
    //分享链接
    private String mTargetUrl;
    //分享类型
    private MYSHARE_MEDIA mShare;

    /**
     * Private, so callers outside the class must supply all five values through the public
     * constructor.
     */
    private ShareObject() {

    }

    /**
     * Values are stored as given. The share helpers need a non-null kind for their switch, and a
     * non-null link for the copy-link path, which trims it.
     */
    public ShareObject(String mTitle, String mContent, String mMedia, String mTargetUrl, MYSHARE_MEDIA mShare) {
        this.mTitle = mTitle;
        this.mContent = mContent;
        this.mMedia = mMedia;
        this.mTargetUrl = mTargetUrl;
        this.mShare = mShare;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    public String getmMedia() {
        return mMedia;
    }

    public void setmMedia(String mMedia) {
        this.mMedia = mMedia;
    }

    public String getmTargetUrl() {
        return mTargetUrl;
    }

    public void setmTargetUrl(String mTargetUrl) {
        this.mTargetUrl = mTargetUrl;
    }

    public MYSHARE_MEDIA getmShare() {
        return mShare;
    }

    public void setmShare(MYSHARE_MEDIA mShare) {
        this.mShare = mShare;
    }
}
