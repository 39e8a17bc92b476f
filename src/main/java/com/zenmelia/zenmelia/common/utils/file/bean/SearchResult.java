package com.zenmelia.zenmelia.common.utils.file.bean;

/**
 * One piece of music to download: its id, its name (also the file name) and its address.
 */
public class SearchResult {

    /**
     * Mutable bean: fields stay 0 or null until their setters are called.
     */
    private int id;
    /**
     * Also used as the file name of the download.
     */
    private String musicName;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
