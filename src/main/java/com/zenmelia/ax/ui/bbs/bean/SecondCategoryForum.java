/*
 * Leaf forum under a FirstCategoryForum: the same fields as its parent, without the sub list.
 */
package com.zenmelia.ax.ui.bbs.bean;

import com.zenmelia.api.mode.Entity;

public class SecondCategoryForum extends Entity {

    public int fid;
    public String name;
    public String[] moderators;

    public String icon;
    public int isfavorite;
}
