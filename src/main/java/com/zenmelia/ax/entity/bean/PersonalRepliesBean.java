package com.zenmelia.ax.entity.bean;

/**
 * A reply of the user; the same item as the newer PersonalRepliesBean.
 */
public class PersonalRepliesBean extends com.zenmelia.ax.bussiness.entity.bean.PersonalRepliesBean {
}
