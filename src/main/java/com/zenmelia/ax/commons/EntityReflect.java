/*
 * Uses reflection on a class's own declared fields, not inherited ones, to list their names, build
 * a column definition string and fill a bean through its setters. The list and builder are static
 * and are replaced on every call. createSQL reads mPropertyList right after its own getProperty
 * call, so calls from other threads at the same time would share that state.
 */
package com.zenmelia.ax.commons;

import com.zenmelia.ax.entity.bean.HomePageDetail;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EntityReflect {

	private static List<String> mPropertyList;
	private static StringBuilder buffer;

	/**
	 * An unknown class name prints the trace and returns an empty list.
	 */
	public static List<String> getProperty(String classPath) {
		mPropertyList = new ArrayList<String>();
		try {
			Class<?> cls = Class.forName(classPath);
			Field[] fieldlist = cls.getDeclaredFields();
			for (Field field : fieldlist) {
				mPropertyList.add(field.getName());
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return mPropertyList;
	}

	public static StringBuilder createSQL(String classPath) {
		buffer = new StringBuilder();
		getProperty(classPath);
		// Example: fields id and name give "id TEXT,name TEXT"; no comma follows the last column.
		for (int i = 0; i < mPropertyList.size(); i++) {
			String feild = mPropertyList.get(i);
			buffer.append(feild + " TEXT");
			if (i < mPropertyList.size() - 1)
				buffer.append(",");
		}
		return buffer;
	}

	public static Object getBean(HomePageDetail bean) {
		List<String> list = getProperty(bean.getClass().getName());
		for (int i = 0; i < list.size(); i++) {
			String name = list.get(i);
			bean.getClass().getDeclaredFields();
			// Example: "title" becomes "setTitle"; a field without a public setter taking one
			// String throws NoSuchMethodException, which is printed, and the loop moves on.
			name = name.substring(0, 1).toUpperCase() + name.substring(1);
			Method method;
			try {
				if (bean instanceof HomePageDetail) {
					method = bean.getClass().getMethod("set" + name, String.class);
					// Each matching setter receives the same fixed literal.
					method.invoke(bean, "adfasd");
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

	public static void main(String[] args) {
		HomePageDetail details = new HomePageDetail();
		getBean(details);
	}
}
