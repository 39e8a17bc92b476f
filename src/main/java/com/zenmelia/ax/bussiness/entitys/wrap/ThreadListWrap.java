/*
 * Holds a forum's info, a total and two thread lists of distinct element types, stick and normal,
 * so a caller showing both reads each list on its own; nothing ties total to either list's size.
 */
package com.zenmelia.ax.bussiness.entitys.wrap;

import com.zenmelia.ax.bussiness.entitys.BaseBean;
import com.zenmelia.ax.bussiness.entitys.ThreadListForumInfoBean;
import com.zenmelia.ax.bussiness.entitys.ThreadListNormalListBean;
import com.zenmelia.ax.bussiness.entitys.ThreadListStickListBean;

import java.util.List;

/**
 * 论坛详情
 */

public class ThreadListWrap extends BaseBean {
    public ThreadListForumInfoBean forumInfo;
    public int total;
    public List<ThreadListStickListBean> stickList;
    public List<ThreadListNormalListBean> normalList;
}
