/*
 * Holds just a username and content, nested inside NewsDetailCommentsData.
 */
package com.zenmelia.ax.bussiness.entitys;

public class NewsDetailCommentsDataParentComment extends BaseBean {

    public String username;
    public String content;
}
