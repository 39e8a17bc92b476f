/*
 * Holds one channel as public fields, built either empty or from all four values at once. toString
 * prints those four values.
 */
package com.zenmelia.ax.bussiness.entitys;

/**
 * 栏目实体类
 */
public class ChannelItemBean extends BaseBean {
    public ChannelItemBean() {
    }

    public ChannelItemBean(int channelId, String channelName, int sort, int custom) {
        super();
        this.channelId = channelId;
        this.channelName = channelName;
        this.sort = sort;
        this.custom = custom;
    }

    public int channelId;// 频道id
    public String channelName;// 频道名称
    public int sort;// 新闻类型的排序
    /**
     * The field initializer runs before the constructor body, so the no-argument form keeps 1 and
     * the four-argument form replaces it.
     */
    public int custom = 1;// 是否是定制

    @Override
    public String toString() {
        return "ChannelItem [channelId=" + channelId + ", channelName="
                + channelName + ", sort=" + sort + ", custom=" + custom
                + ", path=" + "]";
    }

}
