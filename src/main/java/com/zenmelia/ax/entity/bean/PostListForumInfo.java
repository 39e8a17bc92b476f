package com.zenmelia.ax.entity.bean;

/**
 * The board of the older thread list answer; the same data as ThreadListForumInfoBean.
 */
public class PostListForumInfo extends com.zenmelia.ax.bussiness.entitys.ThreadListForumInfoBean {
}
