package com.zenmelia.ax.entity;

import java.util.List;

/**
 * A forum area, board or sub-board of getforumsbycategory (3 levels); an area keeps its gid in fid. isfavorite "1" = favourite.
 */
public class PlateBean extends BaseBean {

    /**
     * For an area this holds its gid, not a board's fid. The level in the tree tells which one it
     * is.
     */
    private String fid;
    private String name;
    /**
     * Text: "1" means favourite. Anything else, null included, does not.
     */
    private String isfavorite;
    private List<PlateBean> subList; // 下级版块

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

    public String getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }

    public List<PlateBean> getSubList() {
        return subList;
    }

    public void setSubList(List<PlateBean> subList) {
        this.subList = subList;
    }
}
