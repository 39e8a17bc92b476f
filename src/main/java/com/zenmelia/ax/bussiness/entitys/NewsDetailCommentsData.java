/*
 * Holds one news comment. parentComment nests a smaller record with only username and content, and
 * stays null unless set.
 */
package com.zenmelia.ax.bussiness.entitys;

public class NewsDetailCommentsData extends BaseBean {

    public String commentId;
    public String content;
    public String portrait;
    public String publishTime;
    public String username;
    public int likeCount;
    public int hasLike;
    public NewsDetailCommentsDataParentComment parentComment;

}
