package com.zenmelia.ax.bussiness.entity.bean;

/**
 * A model with pictures (model of getmodelalllist); nothing reads a field of it.
 */
public class CarportSummarizesBean extends BaseBean {

}
