package com.zenmelia.ax.entity.bean;

/**
 * 栏目 in the older text form of the channel list (id, name, order and custom as text, plus the
 * channel's path and tag); the same channel as the newer ChannelItemBean.
 */
public class ChannelItemBean extends com.zenmelia.ax.bussiness.entitys.ChannelItemBean {

    public String path;
    public String tag;

    public ChannelItemBean(String channelId, String channelName, String sort, String custom, String path, String tag) {
        // parseInt throws NumberFormatException on null, empty or non-numeric text before any
        // field is set. "07" gives 7.
        super(Integer.parseInt(channelId), channelName, Integer.parseInt(sort), Integer.parseInt(custom));
        this.path = path;
        this.tag = tag;
    }
}
