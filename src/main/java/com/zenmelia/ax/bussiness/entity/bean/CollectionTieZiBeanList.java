/*
 * Favourite posts listed under "bbsinfo", plus the inherited error fields.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.util.List;

/**
 * 收藏帖子
 *
 */
public class CollectionTieZiBeanList extends BaseBean {
	public List<CollectionTieZiBean> bbsinfo;
}
