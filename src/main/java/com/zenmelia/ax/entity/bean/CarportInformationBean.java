package com.zenmelia.ax.entity.bean;

/**
 * A news item of a series; the same item as the newer CarportInformationBean.
 */
public class CarportInformationBean extends com.zenmelia.ax.bussiness.entity.bean.CarportInformationBean {
}
