/*
 * Forum-post detail wrapper carrying one BbsDetailRspBean payload; it extends no base, so it holds
 * no error fields.
 */
package com.zenmelia.ax.entity.bean;

public class BbsDetailBean{
    private BbsDetailRspBean rspData;

    public BbsDetailRspBean getRspData() {
        return rspData;
    }

    public void setRspData(BbsDetailRspBean rspData) {
        this.rspData = rspData;
    }
}
