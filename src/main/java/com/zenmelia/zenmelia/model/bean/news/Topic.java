/*
 * Holds a topic as mutable fields, each with a getter and a setter. id starts at 0, and the
 * strings and iconList start null until they are set.
 */
package com.zenmelia.zenmelia.model.bean.news;

import java.util.List;

/**
 * A topic: cover, title, lead text and the avatars of users who joined it.
 */
public class Topic {
    private int id;
    private String title;
    private String cover;
    private String desc;
    /**
     * iconList holds avatar addresses as plain strings, and setIconList keeps the caller's list
     * rather than a copy.
     */
    private List<String> iconList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getIconList() {
        return iconList;
    }

    public void setIconList(List<String> iconList) {
        this.iconList = iconList;
    }
}
