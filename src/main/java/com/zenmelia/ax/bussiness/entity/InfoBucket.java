package com.zenmelia.ax.bussiness.entity;

/**
 * 相册: a bucket of the media store with its name, the path of its cover image and how many
 * images it holds.
 */
public class InfoBucket {

    /**
     * The bucket id is kept as a String, not a number.
     */
    private String bucketId;
    private String name;
    /**
     * path is the cover image of the bucket.
     */
    private String path;
    /**
     * Stays 0 until a count is set.
     */
    private int imageCount;

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }
}
