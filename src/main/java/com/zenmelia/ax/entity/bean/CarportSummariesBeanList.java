/*
 * Summary response holding a count and a model list whose items are CarportSummarizesBean.
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

/**
 * 车型tabhost
 */
public class CarportSummariesBeanList extends BaseBean {

    public int count;
    public List<CarportSummarizesBean> model;

}
