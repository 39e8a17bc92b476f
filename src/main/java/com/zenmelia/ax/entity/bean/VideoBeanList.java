/*
 * getDatainfo and setDatainfo wrap video_list. pageCount has no accessor and is reachable only as
 * a public field.
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

public class VideoBeanList extends BaseBean {

	public List<VideoBean> video_list;

	public int pageCount;

	public List<VideoBean> getDatainfo() {
		return video_list;
	}

	public void setDatainfo(List<VideoBean> video_list) {
		this.video_list = video_list;
	}
}
