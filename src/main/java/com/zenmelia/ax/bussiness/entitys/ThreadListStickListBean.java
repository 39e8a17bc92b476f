/*
 * Holds one stick-list thread row as public fields. Unlike ThreadListNormalListBean, it adds
 * displayOrder and keeps attachment as a String, so the two classes are not interchangeable.
 */
package com.zenmelia.ax.bussiness.entitys;

public class ThreadListStickListBean {

    public String typeState;
    public String title;
    public int digest;
    public String authorBigPortrait;
    public int special;
    public String time;
    public String authorSmallPortrait;
    public int displayOrder;
    public int replies;
    public String tid;
    public int views;
    public String authorId;
    public String authorName;
    public String authorMiddlePortrait;
    public String attachment;
    public String areaInfo;
}
