/*
 * Contract for reading a stream into a list of ChannelItemBean entries; an implementation may
 * throw any exception.
 */
package com.zenmelia.ax.commons;

import com.zenmelia.ax.bussiness.entitys.ChannelItemBean;

import java.io.InputStream;
import java.util.ArrayList;

public interface ColumnParser {
	public ArrayList<ChannelItemBean> parse(InputStream inputSteam) throws Exception;
}
