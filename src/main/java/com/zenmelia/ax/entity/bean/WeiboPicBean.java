/*
 * Holds the three values the upload answer gives for one picture, as strings with plain accessors.
 */
package com.zenmelia.ax.entity.bean;

/**
 * An uploaded microblog picture (data of openapi code=addpicmuliti).
 */
public class WeiboPicBean {

    /**
     * imageId and imageTp carry keys with different names, noted beside them, while imgname uses
     * its key name as its field name.
     */
    private String imageId; // imgid
    private String imageTp; // imgtp
    private String imgname;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageTp() {
        return imageTp;
    }

    public void setImageTp(String imageTp) {
        this.imageTp = imageTp;
    }

    public String getImgname() {
        return imgname;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }
}
