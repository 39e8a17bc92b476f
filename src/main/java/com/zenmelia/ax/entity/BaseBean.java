/*
 * Serializable base carrying an int error code and its text, plus string constants matching the
 * errno, errdesc and pages keys.
 */
package com.zenmelia.ax.entity;

import java.io.Serializable;

/**
 * 基础bean
 */
public class BaseBean implements Serializable {
	public static final String ERRNO = "errno";
	public static final String ERRDESC = "errdesc";
	public static final String PAGES = "pages";

	/**
	 * 错误码
	 */
	public int errno;
	/**
	 * 错误描述
	 */
	public String errdesc;

}
