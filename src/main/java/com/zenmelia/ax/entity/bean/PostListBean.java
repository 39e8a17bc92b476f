/*
 * Wraps a single PostListRspBean under rspData, which is null until setRspData is called.
 */
package com.zenmelia.ax.entity.bean;

public class PostListBean {
   private PostListRspBean rspData;

    public PostListRspBean getRspData() {
        return rspData;
    }

    public void setRspData(PostListRspBean rspData) {
        this.rspData = rspData;
    }
}
