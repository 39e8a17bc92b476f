/*
 * One favourite forum post: topic id, timestamp, forum name and subject, with plain accessors. It
 * also extends BaseBean, so each post carries the error fields too.
 */
package com.zenmelia.ax.bussiness.entity.bean;

/**
 * 收藏帖子
 *
 */
public class CollectionTieZiBean extends BaseBean {
	private String tid; //帖子ID
	private String dateline;
	private String forumname;
	private String subject;

	/**
	 * The accessors convert nothing, so dateline stays in whatever string form it arrived in.
	 */
	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String getForumname() {
		return forumname;
	}

	public void setForumname(String forumname) {
		this.forumname = forumname;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}


}
