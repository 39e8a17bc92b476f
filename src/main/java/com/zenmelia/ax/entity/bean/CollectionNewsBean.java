package com.zenmelia.ax.entity.bean;

/**
 * 收藏的新闻; the same item as the newer CollectionNewsBean.
 */
public class CollectionNewsBean extends com.zenmelia.ax.bussiness.entity.bean.CollectionNewsBean {
}
