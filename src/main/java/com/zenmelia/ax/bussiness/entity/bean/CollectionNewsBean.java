/*
 * Saved news entry: five String fields with plain getters and setters and no logic of their own.
 */
package com.zenmelia.ax.bussiness.entity.bean;

/**
 * 收藏的新闻 (list of newstwo/favoriteslist). type "1" is an article, "6" a gallery.
 */
public class CollectionNewsBean extends BaseBean {

    private String nid;
    private String title;
    /**
     * Compare with "1".equals(type) or "6".equals(type). A null type then matches neither case
     * instead of throwing, and so does any other value.
     */
    private String type;
    /**
     * Held as text with no unit or format check; parse it before any arithmetic.
     */
    private String dateline;
    private String channel_name;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }
}
