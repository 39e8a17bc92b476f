/*
 * Holds one sub-forum, recursively nesting further SubForumBean entries in sub. The two getters
 * return fid and name unchanged.
 */
package com.zenmelia.ax.bussiness.entitys;

import com.zenmelia.api.mode.Entity;

import java.util.List;

public class SubForumBean extends Entity {
    public String name;
    public String fid;
    public String icon;
    public int isFavorite;
    public String[] moderators;
    public List<SubForumBean> sub;

    public String getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }
}
