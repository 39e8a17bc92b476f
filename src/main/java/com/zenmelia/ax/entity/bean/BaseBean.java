/*
 * Serializable base with two error field sets (errno/errdesc and errcode/errmsg/errinfo) plus a
 * string pages.
 */
package com.zenmelia.ax.entity.bean;

import java.io.Serializable;

/**
 * 基础bean
 */
public class BaseBean implements Serializable {
	public String errdesc;
	public int errno;
	public String pages;

	public String errmsg;
	public String errinfo;
	public int errcode;

}
