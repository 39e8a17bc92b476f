/*
 * Emoticon entry built only through its two-argument constructor, so title and id start out set
 * together. Unlike most beans here, it does not extend BaseBean.
 */
package com.zenmelia.ax.bussiness.entity.bean;

/**
 * 表情: its name and drawable.
 */
public class FaceBean {

    private String title; // 表情名
    /**
     * An int, so it holds the drawable id directly. The setters can later replace either value on
     * its own.
     */
    private int id; // drawable id

    public FaceBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
