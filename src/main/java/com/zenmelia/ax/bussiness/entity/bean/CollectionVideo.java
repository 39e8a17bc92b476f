/*
 * One favourite video: ids, counters, links, summary, player size and channel, all in public
 * fields.
 */
package com.zenmelia.ax.bussiness.entity.bean;

public class CollectionVideo extends BaseBean{
    public String id;
    public String uuid;
    public String nid;

    public int type;
    public String dateline;
    public int commentCount;
    public int likesCount;
    public int readCount;

    public String jumpurl;
    public String title;
    public String photo;
    public String main_url;
    public String summary;
    public String vuid;
    /**
     * The pixel size is stored as ints, while duration further down is a String and must be parsed
     * by the caller.
     */
    public int vwidth;
    public int vheight;

    public String channel_name;

    public int moduletype;
    public String duration;
}
