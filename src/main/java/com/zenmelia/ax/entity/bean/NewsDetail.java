/*
 * News detail wrapper whose private rspData holds a NewsDetailRspData payload, with no error
 * fields.
 */
package com.zenmelia.ax.entity.bean;

public class NewsDetail {
	/*新闻详情类*/
	private NewsDetailRspData rspData;

	public NewsDetailRspData getRspData() {
		return rspData;
	}

	public void setRspData(NewsDetailRspData rspData) {
		this.rspData = rspData;
	}


}
