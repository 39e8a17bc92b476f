/*
 * Response with the inherited error fields and a list of CollectionTuJiBean entries.
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

public class CollectionTuJiBeanList extends BaseBean{
    public List<CollectionTuJiBean> list;
}
