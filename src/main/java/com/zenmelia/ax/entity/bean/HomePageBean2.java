package com.zenmelia.ax.entity.bean;

/**
 * Row of a home page module table; nothing in the code reads or writes a field of it.
 */
public class HomePageBean2 extends BaseBean {

}
