/*
 * One page of CreamPost entries in threadlist, plus pageCount for paging.
 */
package com.zenmelia.ax.ui.bbs.bean;

import com.zenmelia.api.mode.Entity;

import java.util.List;

public class CreamList extends Entity {
    public int pageCount;
    public List<CreamPost> threadlist;
}
