/*
 * Carries a chat list together with a count. number is a separate int that defaults to 0, and
 * nothing here keeps it equal to info.size().
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

public class PersonalChatBeanList extends BaseBean {

	public int number;// 条数 int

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
		return "PersonalChatBeanList [number=" + number + ", info=" + info + "]";
	}

}
