/*
 * One page of FavoriteForum entries with pageCount; unlike its siblings it does not extend Entity.
 */
package com.zenmelia.ax.ui.bbs.bean;

import java.util.List;

public class FavoriteForumList {
    public int pageCount;
    public List<FavoriteForum> favoriteList ;
}
