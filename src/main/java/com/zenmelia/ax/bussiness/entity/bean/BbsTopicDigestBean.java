/*
 * Wraps the topic digest payload found under the response's "rspData" key.
 */
package com.zenmelia.ax.bussiness.entity.bean;

public class BbsTopicDigestBean {
	private BbsTopicDigestRspBean rspData;

	public BbsTopicDigestRspBean getRspData() {
		return rspData;
	}

	public void setRspData(BbsTopicDigestRspBean rspData) {
		this.rspData = rspData;
	}

}
