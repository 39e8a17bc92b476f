/*
 * Wraps the favourite-video page found under the response's "rspData" key.
 */
package com.zenmelia.ax.bussiness.entity.bean;

public class CollectionVideoRsp extends BaseBean{
    public CollectionVideoList rspData;
}
