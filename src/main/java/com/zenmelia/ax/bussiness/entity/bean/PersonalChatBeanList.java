/*
 * Chat entries with a count, exposed through both public fields and accessors.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.util.List;

public class PersonalChatBeanList  extends BaseBean{
	public int number;
	public List<PersonalChatBean> info;
	
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public List<PersonalChatBean> getInfo() {
		return info;
	}
	public void setInfo(List<PersonalChatBean> info) {
		this.info = info;
	}
	@Override
	public String toString() {
		// Prints only number and info; the inherited error fields are left out.
		return "PersonalChatBeanList [number=" + number + ", info=" + info
				+ "]";
	}
	
	
	
}
