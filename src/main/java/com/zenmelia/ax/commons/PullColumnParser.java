/*
 * Pulls through an XML stream and turns each closing item tag into a ChannelItemBean built from
 * the latest id, name, order, custom and path text. These values live in instance fields and are
 * never cleared. An item that omits a child tag reuses the value from the previous item, and one
 * instance should not parse two streams at the same time.
 */
package com.zenmelia.ax.commons;

import android.util.Xml;

import com.zenmelia.ax.entity.bean.ChannelItemBean;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class PullColumnParser implements ColumnParser {
	private String id;
	private String name;
	private String order;
	private String custom;
	private String path;
	@Override
	public ArrayList<ChannelItemBean> parse(InputStream is) throws Exception {
		ArrayList<ChannelItemBean> columnList=null;
		ChannelItemBean channelItem=null;
		XmlPullParser parser=Xml.newPullParser();
		parser.setInput(is,"UTF-8");
		int event=parser.getEventType();
		while(event!=XmlPullParser.END_DOCUMENT){
			switch(event){
				case XmlPullParser.START_DOCUMENT:
					// The pull parser starts at START_DOCUMENT, so even a document with no items
					// returns this list with its fixed first entry.
					columnList=new ArrayList<ChannelItemBean>();
					ChannelItemBean channelItemItem=new ChannelItemBean("1","首页","0","1",null,null);
					columnList.add(channelItemItem);
					break;
				case XmlPullParser.START_TAG:
					// The opening item tag does nothing; values are gathered from child tags and
					// used only at the closing tag.
					if(parser.getName().equalsIgnoreCase("item")){
					}else if(parser.getName().equalsIgnoreCase("id")){
						// nextText() leaves the parser on this element's END_TAG, so the following
						// next() moves past it.
						id=parser.nextText();
					}else if(parser.getName().equalsIgnoreCase("name")){
						name=parser.nextText();
					}else if(parser.getName().equalsIgnoreCase("order")){
						order=parser.nextText();
					}else if(parser.getName().equalsIgnoreCase("path")){
						path=parser.nextText();
					}else if(parser.getName().equalsIgnoreCase("custom")){
						custom=parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					if(parser.getName().equalsIgnoreCase("item")){
						// The sixth constructor argument is always null for parsed items.
						channelItem=new ChannelItemBean(id,name,order,custom,path,null);
						columnList.add(channelItem);
					}
					break;					
			}
			event=parser.next();
		}
		
		return columnList;
	}

}
