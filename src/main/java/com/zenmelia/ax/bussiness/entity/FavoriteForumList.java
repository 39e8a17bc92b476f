/*
 * One page of favourite forums, with the total page count.
 */
package com.zenmelia.ax.bussiness.entity;

import java.util.List;

public class FavoriteForumList {

    public int pageCount;
    public List<FavoriteForum> favoriteList;
}
