package com.zenmelia.ax.bussiness.entitys;

/**
 * Pairs an image id with its URL.
 */
public class NewsDetailPhoto extends BaseBean {

    /**
     * imageId : aaaa
     * imageUrl : bbb
     */
    public String imageId;
    public String imageUrl;

}
