/*
 * Forum under a CategoryForum, keyed by fid, with moderators, icon, an int isfavorite flag and
 * SecondCategoryForum children in sub.
 */
package com.zenmelia.ax.ui.bbs.bean;

import com.zenmelia.api.mode.Entity;

import java.util.List;

/**
 * 一级版块
 */
public class FirstCategoryForum extends Entity {

    public int fid;
    public String name;
    public String[] moderators;

    public String icon;
    public int isfavorite;
    public List<SecondCategoryForum> sub;
}
