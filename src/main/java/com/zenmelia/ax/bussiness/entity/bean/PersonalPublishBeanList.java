/*
 * The user's published posts, listed under "threads".
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.util.List;

/**
 * 我的发布
 *
 */
public class PersonalPublishBeanList  extends BaseBean{
	public List<PersonalPublishBean> threads;
	
	
}
