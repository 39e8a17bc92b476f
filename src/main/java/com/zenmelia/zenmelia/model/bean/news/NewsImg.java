package com.zenmelia.zenmelia.model.bean.news;

/**
 * One image or video of a news item or forum post. type 1 is an image, any other value a video;
 * duration is the video length.
 */
public class NewsImg {
    /**
     * url and thumUrl are null when never set.
     */
    private String url;
    private String thumUrl;
    /**
     * Stays 0 when never set, which counts as a video, since only 1 marks an image.
     */
    private int type;
    /**
     * No unit is fixed here; an unset value reads 0.
     */
    private long duration;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
