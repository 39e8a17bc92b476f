package com.zenmelia.ax.bussiness.entitys;

public class VideoBean extends BaseBean{

    /**
     * width and height are ints, while duration is kept as a String.
     */
    public String image;//":"图片地址",
    public String duration;//":"播放时长",
    public String sourceUrl;//":"播放地址",
    public int width;//":视频宽度,
    public int height;//":视频高度
}
