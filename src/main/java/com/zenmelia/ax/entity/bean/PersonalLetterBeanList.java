/*
 * Public fields only: info stays null and number stays 0 until assigned.
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

public class PersonalLetterBeanList extends BaseBean{
	public int number;//条数      int
	
	public List<PersonalLetterBean> info;
}
