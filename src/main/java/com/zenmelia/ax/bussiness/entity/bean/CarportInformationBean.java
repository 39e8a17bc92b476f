/*
 * News item of a series: five String fields with plain getters and setters. Values are stored as
 * given, and unset ones read as null.
 */
package com.zenmelia.ax.bussiness.entity.bean;

/**
 * A news item of a series (news of getnewslist).
 */
public class CarportInformationBean extends BaseBean {

    /**
     * The article id is text, and nothing here guarantees it is numeric, so pass it on unchanged
     * rather than parsing it.
     */
    private String id; // 文章id
    private String stitle;
    private String description;
    private String photo;
    /**
     * Seconds held as text. Multiply by 1000 for java.util.Date, so "60" becomes 60000 ms.
     */
    private String publishtime; // 秒

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }
}
