/*
 * Review entries for a car model with their count, plus the error fields.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.util.List;

/**
 * 车型点评
 */
public class CarportSummariesBeanList extends BaseBean {
    public List<CarportSummarizesBean> model;
    public int count;
}
