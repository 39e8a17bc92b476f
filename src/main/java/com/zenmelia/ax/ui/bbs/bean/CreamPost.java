/*
 * One post in a thread list, with its author, avatars, forum name, images and counters, all kept
 * as strings except the image array.
 */
package com.zenmelia.ax.ui.bbs.bean;

import com.zenmelia.api.mode.Entity;

public class CreamPost extends Entity {
    public String tid;
    public String typestate;
    public String areaidinfo;
    public String replies;
    public String authorid;
    public String author;
    public String digest;
    /**
     * views and replies are strings, so any numeric use must parse them first.
     */
    public String views;
    public String time;
    public String title;
    public String avatar_small;
    public String avatar_middle;
    public String avatar_big;
    public String forumName;
    public String[] image;
    public String special;
    public String displayorder;
    public String limitId;
}
