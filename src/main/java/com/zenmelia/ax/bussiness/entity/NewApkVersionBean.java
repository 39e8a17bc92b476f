package com.zenmelia.ax.bussiness.entity;

/**
 * rspData of the version check (cms/app/checker): status 0 = up to date, 1 = optional update,
 * 2 = forced update; link is where the new apk is downloaded.
 */
public class NewApkVersionBean {

    /**
     * Only 1 and 2 mean a newer apk exists, and only 2 makes the update forced.
     */
    public int status;
    public String title;
    public String content;
    public String link;
}
