/*
 * News items for a car model with their count, plus the error fields.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.util.List;

/**
 * 车型资讯
 */
public class CarportInformationBeanList extends BaseBean {
    public List<CarportInformationBean> news;
    public int count;
}
