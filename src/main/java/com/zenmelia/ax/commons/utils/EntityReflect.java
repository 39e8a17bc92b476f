/*
 * Uses reflection to list a class's declared field names and turns them into a comma-separated
 * column definition in which every column is TEXT.
 */
package com.zenmelia.ax.commons.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 实体类反射
 * 
 */

public class EntityReflect {

	/**
	 * 反射获取实体里面的所有属性名
	 * 
	 * @param entity
	 */
	public static List<String> getProperty(Class entity) {
		if (null == entity) {
			return null;
		}
		List<String> resultList = new ArrayList<String>();
		// 获取实体的所有属性，返回Field数组
		Field[] field = entity.getDeclaredFields();
		// getDeclaredFields covers private and static fields but not inherited ones, and its order
		// is not guaranteed.
		for (Field f : field) {
			resultList.add(f.getName());
		}
		return resultList;
	}

	/**
	 *
	 * 根据实体类创建表的列定义，只支持TEXT类型
	 * @return
	 */
	public static StringBuilder createTableSQL(Class entity) {
		StringBuilder sqlb = new StringBuilder();
		List<String> propertyList = getProperty(entity);
		for (int i = 0; i < propertyList.size(); i++) {
			String property = propertyList.get(i);
			// For fields id and name this builds "id TEXT,name TEXT"; no comma follows the last
			// entry.
			sqlb.append(property + " TEXT");
			if (i < propertyList.size() - 1) {
				sqlb.append(",");
			}
		}

		return sqlb;
	}
}
