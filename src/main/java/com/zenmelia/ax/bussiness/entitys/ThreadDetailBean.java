/*
 * Holds one thread detail as public fields. allowList nests a ThreadDetailAllowList and is null
 * until assigned.
 */
package com.zenmelia.ax.bussiness.entitys;

public class ThreadDetailBean extends BaseBean {

    public String tid;
    public String shareLink;
    public String shareTitle;
    public int isFavorite;
    public String firstPid;
    public int total;
    public ThreadDetailAllowList allowList;
    public String htmlContent;
    public String fid;
    public String authorName;
    public String authorMiddlePortrait;
}
