package com.zenmelia.ax.entity.bean;

/**
 * A model with pictures; the same item as the newer CarportSummarizesBean.
 */
public class CarportSummarizesBean extends com.zenmelia.ax.bussiness.entity.bean.CarportSummarizesBean {
}
