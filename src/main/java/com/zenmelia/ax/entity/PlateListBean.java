package com.zenmelia.ax.entity;

/**
 * A thread of a board list: its title, its type label (typestate) and area (areaidinfo).
 */
public class PlateListBean extends BaseBean {

    private String title;
    /**
     * typestate and areaidinfo are labels as the server sends them. They are shown as text and
     * never parsed here.
     */
    private String typestate;
    private String areaidinfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypestate() {
        return typestate;
    }

    public void setTypestate(String typestate) {
        this.typestate = typestate;
    }

    public String getAreaidinfo() {
        return areaidinfo;
    }

    public void setAreaidinfo(String areaidinfo) {
        this.areaidinfo = areaidinfo;
    }
}
