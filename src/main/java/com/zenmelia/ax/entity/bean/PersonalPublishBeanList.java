/*
 * Holds PersonalPublishBean items in the public field threads, which is null until assigned.
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

public class PersonalPublishBeanList extends BaseBean{
	
	public List<PersonalPublishBean> threads;
}
