package com.zenmelia.ax.entity.bean;

/**
 * A thread of the older thread list answer; the same item as ThreadListNormalListBean.
 */
public class PostListNormalListBean extends com.zenmelia.ax.bussiness.entitys.ThreadListNormalListBean {
}
