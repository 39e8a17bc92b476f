package com.zenmelia.ax.entity.bean;

/**
 * A brand of the car list; the same row as the newer CarTypeBean, whose fields are the carportlist columns.
 */
public class CarTypeBean extends com.zenmelia.ax.bussiness.entity.bean.CarTypeBean {
}
