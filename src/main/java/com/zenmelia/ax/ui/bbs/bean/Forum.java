/*
 * Root of the forum tree: the list of CategoryForum groups.
 */
package com.zenmelia.ax.ui.bbs.bean;

import com.zenmelia.api.mode.Entity;

import java.util.List;

public class Forum extends Entity {

    public List<CategoryForum> categoryList;
}
