/*
 * One post the user published: id, subject, time and forum name.
 */
package com.zenmelia.ax.bussiness.entity.bean;

/**
 * 我的发布
 * 
 */
public class PersonalPublishBean  extends BaseBean{
	public String tid;
	public String subject;
	public String dateline;
	public String forumname;
	
	
	@Override
	public String toString() {
		// Prints the four post fields only, not the inherited error fields.
		return "PersonalPublishBean [tid=" + tid + ", subject=" + subject
				+ ", dateline=" + dateline + ", forumname=" + forumname + "]";
	}
	
	
	
}
