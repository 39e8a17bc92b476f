package com.zenmelia.ax.bussiness.entity.bean;

/**
 * rspData of the topic digest answer (BbsTopicDigestBean); nothing reads a field of it.
 */
public class BbsTopicDigestRspBean extends BaseBean {

}
