package com.zenmelia.ax.entity.bean;

/**
 * 收藏的版块; the same item as the newer CollectionPlateBean.
 */
public class CollectionPlateBean extends com.zenmelia.ax.bussiness.entity.bean.CollectionPlateBean {
}
