package com.zenmelia.zenmelia.model.bean.media;

/**
 * A self-media class (the left column of the author list, the type choice of the media
 * application).
 */
public class CategoryMediaUserBean {
    /**
     * An int that defaults to 0 when absent, so 0 cannot be told apart from a class that was never
     * set.
     */
    private int id;
    private String name;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
