package com.zenmelia.zenmelia.model.bean.system;

/**
 * A tab of the home or video page (data.userBarList / data.dataList of the bar calls).
 */
public class UserBar {
    private int id;
    private String name;
    /**
     * module and type are ints whose values are not fixed in this class; both read 0 when never
     * set.
     */
    private int module;
    private int type;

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
}
