/*
 * Favourite news response: only the inherited error fields and a list of CollectionNewsBean.
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

public class CollectionNewsBeanList extends BaseBean {
    public List<CollectionNewsBean> list;
}
