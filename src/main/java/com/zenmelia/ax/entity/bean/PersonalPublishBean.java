package com.zenmelia.ax.entity.bean;

/**
 * tid holds an int value but is typed String.
 */
public class PersonalPublishBean extends BaseBean{

	public String tid;//贴子id      int
	public String subject;//贴子标题      string
	public String dateline;//日期         string
	public String forumname;	//论坛名称  string
	
	@Override
	public String toString() {
		return "PersonalPublishBean [tid=" + tid + ", subject=" + subject + ", dateline=" + dateline + ", forumname="
				+ forumname + "]";
	}
}
