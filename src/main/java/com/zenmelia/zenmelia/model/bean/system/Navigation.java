/*
 * Holds one navigation entry as mutable fields, each read and replaced through its own getter and
 * setter with no checks. Two int codes, type and navType, sit side by side; nothing here gives
 * either one a meaning, so any value is kept as given.
 */
package com.zenmelia.zenmelia.model.bean.system;

import java.util.List;

/**
 * An entry of a navigation list (app/navigation): banners, category buttons, ads. param is a
 * link or an id, depending on type.
 */
public class Navigation {
    private int id;
    private String name;
    /**
     * img holds one image string and imgsList a list of them; either may be set, and each stays
     * null until its setter is called.
     */
    private String img;
    private List<String> imgsList;
    /**
     * param is a String for both kinds named above, so an id arrives as text and must be parsed
     * before any numeric use.
     */
    private String param;
    private int type;
    private int navType;
    private String desc;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<String> getImgsList() {
        return imgsList;
    }

    public void setImgsList(List<String> imgsList) {
        this.imgsList = imgsList;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNavType() {
        return navType;
    }

    public void setNavType(int navType) {
        this.navType = navType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
