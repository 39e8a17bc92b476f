package com.zenmelia.zenmelia.common.widget.ninegrideview.bean;

/**
 * One cell of the nine-grid view: an image (url, thumbnail) or a video (url, cover, title,
 * length).
 */
public class NineItem {
    /**
     * Null until set; nothing here derives it from the other fields.
     */
    private Type type;
    private String url;
    /**
     * Holds the thumbnail of an image or the cover of a video.
     */
    private String thumUrl;
    private String title;
    /**
     * Stays 0 unless set, as it does for an image.
     */
    private long length;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumUrl() {
        return thumUrl;
    }

    public void setThumUrl(String thumUrl) {
        this.thumUrl = thumUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    /**
     * Picks the cell's holder in the grid adapter.
     */
    public enum Type {
        IMAGE,
        VIDEO
    }
}
