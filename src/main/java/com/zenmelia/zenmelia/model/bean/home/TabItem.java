package com.zenmelia.zenmelia.model.bean.home;

/**
 * A tab of a paged screen (home, video, forum, board) and what its fragment loads: the bar id,
 * module and type, or the board fid and content type.
 */
public class TabItem {
    private int id;
    private String name;
    private int module;
    private int type;
    /**
     * Board tabs carry fid, the others carry id, module and type. The unused fields keep their
     * defaults, null for fid and 0 for the ints.
     */
    private String fid;
    /**
     * 0 when never set, which is indistinguishable from an explicit 0.
     */
    private int contentType;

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

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
