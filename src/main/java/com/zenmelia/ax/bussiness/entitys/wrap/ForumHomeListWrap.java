/*
 * Pairs a total with a list of forum posts; total is a plain int set on its own, not derived from
 * threadList.
 */
package com.zenmelia.ax.bussiness.entitys.wrap;

import com.zenmelia.ax.bussiness.entitys.BaseBean;
import com.zenmelia.ax.bussiness.entitys.ForumPostBean;

import java.util.List;

/**
 * @describe 精华-推荐
 */

public class ForumHomeListWrap extends BaseBean {

    public int total;
    public List<ForumPostBean> threadList;
}
