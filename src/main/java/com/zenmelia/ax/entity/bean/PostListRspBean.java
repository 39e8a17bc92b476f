/*
 * Groups a forumInfo, a stickList and a normalList kept as separate lists, and a pageCount.
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

public class PostListRspBean {
    private PostListForumInfo forumInfo;
    private List<PostListStickListBean> stickList;
    private List<PostListNormalListBean> normalList;
    /**
     * An int that defaults to 0; nothing here checks it against either list's size.
     */
    private int pageCount;

    public PostListForumInfo getForumInfo() {
        return forumInfo;
    }

    public void setForumInfo(PostListForumInfo forumInfo) {
        this.forumInfo = forumInfo;
    }

    /**
     * The getters return the stored list itself, so a caller that adds to it changes this bean.
     * Both lists are null until set.
     */
    public List<PostListStickListBean> getStickList() {
        return stickList;
    }

    public void setStickList(List<PostListStickListBean> stickList) {
        this.stickList = stickList;
    }

    public List<PostListNormalListBean> getNormalList() {
        return normalList;
    }

    public void setNormalList(List<PostListNormalListBean> normalList) {
        this.normalList = normalList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
