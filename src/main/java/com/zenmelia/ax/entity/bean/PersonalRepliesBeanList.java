/*
 * Holds PersonalRepliesBean items in the public field posts, which is null until assigned.
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

public class PersonalRepliesBeanList extends BaseBean{
	
	public List<PersonalRepliesBean> posts;
}
