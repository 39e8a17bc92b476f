/*
 * Saved forum section: its fid, name and postcount as Strings, each stored and returned unchanged.
 */
package com.zenmelia.ax.bussiness.entity.bean;

/**
 * 收藏的版块 (favoriteList of favoritesforums.php).
 */
public class CollectionPlateBean extends BaseBean {

    private String fid;
    private String name;
    /**
     * postcount is text. Integer.parseInt throws NumberFormatException on null or "", so check it
     * before summing.
     */
    private String postcount;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostcount() {
        return postcount;
    }

    public void setPostcount(String postcount) {
        this.postcount = postcount;
    }
}
