package com.zenmelia.ax.entity.bean;

/**
 * A series of a brand; the same item as the newer CarSeriesBean.
 */
public class CarSeriesBean extends com.zenmelia.ax.bussiness.entity.bean.CarSeriesBean {
}
