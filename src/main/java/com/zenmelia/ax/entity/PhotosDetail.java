/*
 * Photo-set detail response whose single public rspData field holds the PhotoBean payload.
 */
package com.zenmelia.ax.entity;

import com.zenmelia.ax.entity.bean.PhotoBean;

/**
 * 组图详情
 */

public class PhotosDetail {
    public PhotoBean rspData;
}
