/*
 * Private-message records with a count, plus the inherited error fields.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.util.List;

public class PersonalLetterBeanList  extends BaseBean{
	public int number;
	public List<PersonalLetterBean> info;
}
