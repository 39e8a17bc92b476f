/*
 * Forms a tree in which each node's childList holds more FbCity nodes, with no depth limit in the
 * code. childList is null until set, so a walk down the tree must check for null as well as for
 * empty lists before recursing.
 */
package com.zenmelia.zenmelia.model.bean.user;

import java.util.List;

/**
 * A province with its cities in childList (app/user/get/city/all), or one city.
 */
public class FbCity {
    private int id;
    private String name;
    private List<FbCity> childList;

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

    public List<FbCity> getChildList() {
        return childList;
    }

    public void setChildList(List<FbCity> childList) {
        this.childList = childList;
    }
}
