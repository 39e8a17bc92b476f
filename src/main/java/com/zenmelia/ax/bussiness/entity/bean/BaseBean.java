/*
 * Serializable base of the response beans, with the error number, message, code, description,
 * pages and info fields they inherit.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
	public int errno;
	public String errmsg;
	public int errcode;
	public String errdesc;
	public String pages;
	public String errinfo;
}
