/*
 * The user's replies, listed under "posts".
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.util.List;

public class PersonalRepliesBeanList  extends BaseBean{
	public List<PersonalRepliesBean> posts;
	
	
}
