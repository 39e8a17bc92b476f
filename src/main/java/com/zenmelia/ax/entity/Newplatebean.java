/*
 * Forum board node that can form a tree: each board may hold child lists of the same type for
 * second-level groups, groups beneath those, and first-level groups. Ids and flags are strings, so
 * fup and userStep are compared as text such as "0" or "-1". Fields are public, so the accessors
 * and direct field writes act alike.
 */
package com.zenmelia.ax.entity;

import java.util.List;

/**
 * 版块
 */

public class Newplatebean {
	// 版块id
	public String fid;
	// 版块名称
	public String name;
	// 描述
	public String description;
	// 父版块id 如果是0 代表是一级版块
	public String fup;
	// 是否有子版块1 有 -1 没有
	public String userStep;
	// 图标
	public String icon;
	// 二级分组
	public List<Newplatebean> subData;
	// 二级分组下的二级分组
	public List<Newplatebean> groupSubTypeList;
	// 一级分组
	public List<Newplatebean> groupTypeList;

	/**
	 * Returns the stored list reference, which stays null until set; callers walking the tree must
	 * check each level.
	 */
	public List<Newplatebean> getGroupTypeList() {
		return groupTypeList;
	}

	public void setGroupTypeList(List<Newplatebean> groupTypeList) {
		this.groupTypeList = groupTypeList;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFup() {
		return fup;
	}

	public void setFup(String fup) {
		this.fup = fup;
	}

	public String getUserStep() {
		return userStep;
	}

	public void setUserStep(String userStep) {
		this.userStep = userStep;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public List<Newplatebean> getSubData() {
		return subData;
	}

	public void setSubData(List<Newplatebean> subData) {
		this.subData = subData;
	}

	public List<Newplatebean> getGroupSubTypeList() {
		return groupSubTypeList;
	}

	public void setGroupSubTypeList(List<Newplatebean> groupSubTypeList) {
		this.groupSubTypeList = groupSubTypeList;
	}

	@Override
	public String toString() {
		// Recurses into subData, groupSubTypeList and groupTypeList through each child's toString,
		// so output length grows with the whole tree beneath this board.
		return "Newplatebean{" +
				"fid='" + fid + '\'' +
				", name='" + name + '\'' +
				", description='" + description + '\'' +
				", fup='" + fup + '\'' +
				", userStep='" + userStep + '\'' +
				", icon='" + icon + '\'' +
				", subData=" + subData +
				", groupSubTypeList=" + groupSubTypeList +
				", groupTypeList=" + groupTypeList +
				'}';
	}
}
