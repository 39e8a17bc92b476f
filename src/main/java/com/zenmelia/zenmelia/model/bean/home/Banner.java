package com.zenmelia.zenmelia.model.bean.home;

/**
 * An entry of the home icon grid: image, title and the link it opens.
 */
public class Banner {
    private String img;
    private String title;
    /**
     * Stored exactly as given. Nothing here checks it, so it may be null or empty when the entry
     * is opened.
     */
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
