/*
 * Saved posts response whose bbsinfo list holds CollectionTieZiBean entries beside the error
 * fields.
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

public class CollectionTieZiBeanList  extends BaseBean{
    public List<CollectionTieZiBean> bbsinfo;
}
