package com.zenmelia.ax.entity.bean;

/**
 * The spec sheet of a model; the same data as the newer CarportConfigBean.
 */
public class CarportConfigBean extends com.zenmelia.ax.bussiness.entity.bean.CarportConfigBean {
}
