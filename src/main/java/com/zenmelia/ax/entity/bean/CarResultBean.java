package com.zenmelia.ax.entity.bean;

/**
 * A series in the condition search result; the same item as the newer CarResultBean.
 */
public class CarResultBean extends com.zenmelia.ax.bussiness.entity.bean.CarResultBean {
}
