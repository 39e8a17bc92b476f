package com.zenmelia.ax.entity.bean;

/**
 * A photo of a series; the same item as the newer CarportPicsBean.
 */
public class CarportPicsBean extends com.zenmelia.ax.bussiness.entity.bean.CarportPicsBean {
}
