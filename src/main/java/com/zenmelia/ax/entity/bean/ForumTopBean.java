/*
 * Holds one ranked board as five strings with plain accessors, taken as they arrive. Nothing here
 * orders the list or converts num.
 */
package com.zenmelia.ax.entity.bean;

/**
 * A board of the ranking list (bbsinfo of cmsappgetranking). isfavorite "1" = favourite; num is its thread count.
 */
public class ForumTopBean extends BaseBean {

    private String id;
    private String title;
    private String icon;
    /**
     * Text, not a number, so parse it before comparing: as strings, "9" sorts after "10".
     */
    private String num;
    private String isfavorite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }
}
