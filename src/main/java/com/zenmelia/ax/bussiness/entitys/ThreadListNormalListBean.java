/*
 * Holds one ordinary thread row as public fields. Compared with ThreadListStickListBean, it lacks
 * displayOrder and keeps attachment as an int.
 */
package com.zenmelia.ax.bussiness.entitys;

public class ThreadListNormalListBean {

    public String typeState;
    public String title;
    public int digest;
    public String authorBigPortrait;
    public int special;
    public String time;
    public String authorSmallPortrait;
    public int replies;
    public String tid;
    public int views;
    public String authorId;
    public String authorName;
    public String authorMiddlePortrait;
    public int attachment;
    public String areaInfo;
}
