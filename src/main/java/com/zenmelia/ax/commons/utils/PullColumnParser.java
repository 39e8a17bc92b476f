/*
 * Parses an XML stream of channel entries with an Android pull parser into a list of
 * ChannelItemBean objects. The values of the channelId, channelName, sort and custom tags are held
 * in instance fields. When an item end tag is reached, one bean is built from whatever those
 * fields currently hold. If an item lacks a tag, it therefore reuses that tag's value from the
 * previous item.
 */
package com.zenmelia.ax.commons.utils;

import android.util.Xml;

import com.zenmelia.ax.bussiness.entitys.ChannelItemBean;
import com.zenmelia.ax.commons.ColumnParser;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class PullColumnParser implements ColumnParser {
	private String name;
	private int id;
	private int order;
	private int custom;

	@Override
	public ArrayList<ChannelItemBean> parse(InputStream is) throws Exception {
		ArrayList<ChannelItemBean> columnList = null;
		ChannelItemBean channelItem;

		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {

			switch (event) {
			case XmlPullParser.START_DOCUMENT:
				// The parser reports START_DOCUMENT as its first event, so the list exists before
				// any item end tag adds to it.
				columnList = new ArrayList<ChannelItemBean>();
				break;

			case XmlPullParser.START_TAG:
				if (parser.getName().equalsIgnoreCase("item")) {

				} else if (parser.getName().equalsIgnoreCase("channelId")) {
					// Numeric tags are parsed as Short, so non-numeric text or values outside
					// -32768..32767 throw NumberFormatException out of parse.
					id = new Short(parser.nextText());
				} else if (parser.getName().equalsIgnoreCase("channelName")) {
					name = parser.nextText();
				} else if (parser.getName().equalsIgnoreCase("sort")) {
					order = new Short(parser.nextText());
				} else if (parser.getName().equalsIgnoreCase("custom")) {
					custom = new Short(parser.nextText());
				}

				break;

			case XmlPullParser.END_TAG:
				if (parser.getName().equalsIgnoreCase("item")) {
					channelItem = new ChannelItemBean(id, name, order, custom);
					columnList.add(channelItem);
				}
				break;

			default:
				break;
			}
			event = parser.next();
		}
		columnList.size();
		return columnList;
	}

}
