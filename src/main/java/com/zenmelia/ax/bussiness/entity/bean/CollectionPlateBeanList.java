/*
 * Favourite boards with the total page count, plus the error fields.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.util.List;

/**
 * 板块收藏
 *
 */
public class CollectionPlateBeanList  extends BaseBean{
	public int pageCount;
	public List<CollectionPlateBean> favoriteList;
}
