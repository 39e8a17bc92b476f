package com.zenmelia.ax.entity.bean;

/**
 * The topic list of the microblog topic picker; nothing in the code reads a field of it.
 */
public class Topics extends BaseBean {

}
