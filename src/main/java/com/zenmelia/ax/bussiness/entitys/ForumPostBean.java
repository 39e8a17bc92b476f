/*
 * Holds one forum post summary as public fields with no logic. Counts such as replies and views
 * are ints that default to 0 when unset. sellPrice and the ids stay strings, and images is null
 * until assigned.
 */
package com.zenmelia.ax.bussiness.entitys;

public class ForumPostBean extends BaseBean {

    public String tid;
    public String authorId;
    public String authorName;
    public String time;
    public int replies;
    public int views;
    public String typeState;
    public int displayOrder;
    public String title;
    public int digest;
    public String authorBigPortrait;
    public int special;
    public String authorSmallPortrait;
    public int menuId;
    public String fid;
    public int attachment;
    public int limitId;
    public String sellPrice;
    public int moduleType;
    public String areaInfo;
    public String authorMiddlePortrait;
    public String[] images;
    public String forumName;
}
