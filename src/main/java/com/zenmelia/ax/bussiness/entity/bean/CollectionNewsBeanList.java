/*
 * Favourite news items in a single list, plus the inherited error fields.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.util.List;

public class CollectionNewsBeanList extends BaseBean {
	public List<CollectionNewsBean> list;

}
