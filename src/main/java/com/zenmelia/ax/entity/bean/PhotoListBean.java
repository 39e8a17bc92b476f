package com.zenmelia.ax.entity.bean;

/**
 * An image of a photo gallery; the same item as NewsDetailPhoto.
 */
public class PhotoListBean extends com.zenmelia.ax.bussiness.entitys.NewsDetailPhoto {
}
