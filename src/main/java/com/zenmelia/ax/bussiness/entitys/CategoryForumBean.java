/*
 * Holds a forum category as public fields with no logic. Its sub list nests SubForumBean entries,
 * which can themselves nest further.
 */
package com.zenmelia.ax.bussiness.entitys;

import com.zenmelia.api.mode.Entity;

import java.util.List;

/**
 * Forum 模块 GET 交互类
 */
public class CategoryForumBean extends Entity {
    public String name;
    public int gid;
    public String forumBackground;
    public int fup;
    public int isFavorite;
    public String type;
    public String icon;
    public String[] moderators;
    public List<SubForumBean> sub;
}
