/*
 * Forms a tree like FbCity, in which childTab holds further Tab nodes with no depth limit.
 * childTab is null until set, so a walk must check for null before iterating.
 */
package com.zenmelia.zenmelia.model.bean.video;

import java.util.List;

/**
 * A class with its sub-classes in childTab (news classes, video publishing classes).
 */
public class Tab {
    private int id;
    private String name;
    private List<Tab> childTab;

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

    public List<Tab> getChildTab() {
        return childTab;
    }

    public void setChildTab(List<Tab> childTab) {
        this.childTab = childTab;
    }
}
