/*
 * Details of one car model, held in info, plus a count.
 */
package com.zenmelia.ax.bussiness.entity.bean;

/**
 * 车型详细信息
 */
public class CarportConfigBeanList extends BaseBean {
    public CarportConfigBean info;
    public int count;
}
