package com.zenmelia.ax.entity.bean;

/**
 * A pinned thread of the older thread list answer; the same item as ThreadListStickListBean.
 */
public class PostListStickListBean extends com.zenmelia.ax.bussiness.entitys.ThreadListStickListBean {
}
