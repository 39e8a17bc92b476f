/*
 * Top-level forum group keyed by gid, with moderators, icon and its FirstCategoryForum children in
 * sub.
 */
package com.zenmelia.ax.ui.bbs.bean;

import com.zenmelia.api.mode.Entity;

import java.util.List;

/**
 * 父版块
 */
public class CategoryForum extends Entity {

    public int gid;
    public String name;
    public String[] moderators;

    public String icon;

    public List<FirstCategoryForum> sub;
}
