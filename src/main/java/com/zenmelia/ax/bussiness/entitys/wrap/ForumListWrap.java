/*
 * Holds a list of forum categories and, unlike the sibling wrappers, extends Entity rather than
 * BaseBean.
 */
package com.zenmelia.ax.bussiness.entitys.wrap;

import com.zenmelia.api.mode.Entity;
import com.zenmelia.ax.bussiness.entitys.CategoryForumBean;

import java.util.List;

/**
 * @describe 其他-种类列表
 */

public class ForumListWrap extends Entity {
    public List<CategoryForumBean> categoryList;
}
