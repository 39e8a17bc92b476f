/*
 * Keeps a favourited gallery's title and its dateline as text. dateline is not turned into a date
 * here, so formatting falls to whatever shows it.
 */
package com.zenmelia.ax.entity.bean;

/**
 * 收藏的图集 (list of the gallery favourites).
 */
public class CollectionTuJiBean extends BaseBean {

    private String title;
    private String dateline;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
}
