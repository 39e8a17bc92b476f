/*
 * Favourite boards: favoriteList entries and an int pageCount, separate from the inherited string
 * pages.
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

public class CollectionPlateBeanList extends BaseBean{
    public List<CollectionPlateBean> favoriteList;
    public int pageCount;
}
