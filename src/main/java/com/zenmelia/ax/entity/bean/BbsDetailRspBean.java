package com.zenmelia.ax.entity.bean;

/**
 * rspData of the older thread detail answer; the same data as ThreadDetailBean.
 */
public class BbsDetailRspBean extends com.zenmelia.ax.bussiness.entitys.ThreadDetailBean {
}
