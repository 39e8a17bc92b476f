package com.zenmelia.zenmelia.common.utils.video.bean;

/**
 * One video to download: its id, its name (also the file name) and its address.
 */
public class VideoSearch {

    private int id;
    /**
     * Used as the download's file name too, so it has to be valid as one.
     */
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
