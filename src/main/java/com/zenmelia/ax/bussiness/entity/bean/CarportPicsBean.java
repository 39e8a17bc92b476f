/*
 * Photo of a series: a name and a photourl held as two Strings, each set and read unchanged with
 * no checks.
 */
package com.zenmelia.ax.bussiness.entity.bean;

/**
 * A photo of a series (photo of getphotolist).
 */
public class CarportPicsBean extends BaseBean {

    private String name;
    private String photourl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }
}
