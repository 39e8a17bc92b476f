/*
 * Holds one video's metadata in public string fields, plus a nested VideoURL object holding
 * main_url, three backup URLs and further stream fields.
 */
package com.zenmelia.ax.entity.bean;

public class VideoBean extends BaseBean{

	public String uid;
	public String username;
	public String title;
	public String summary;
	public String views;
	public String publishtime;
	public String user_id;
	public String video_id;
	public String video_name;
	public String video_duration;
	public String media_id;
	public String add_time;
	public String qrurl;
	public String play_url;
	public String jumpurl;

	public VideoURL video_url;
	/**
	 * VideoURL is an inner class, not a static one, so creating it outside VideoBean needs an
	 * existing instance, as in bean.new VideoURL().
	 */
	public class VideoURL{
		public String main_url;
		public String backup_url_1;
		public String backup_url_2;
		public String backup_url_3;
		public String vwidth;
		public String vheight;
		public String gbr;
		public String storePath;
		public String vtype;
        @Override
        public String toString() {
            return "VideoURL [main_url=" + main_url + ", backup_url_1=" + backup_url_1 + ", backup_url_2="
                    + backup_url_2 + ", backup_url_3=" + backup_url_3 + ", vwidth=" + vwidth + ", vheight=" + vheight
                    + ", gbr=" + gbr + ", storePath=" + storePath + ", vtype=" + vtype + "]";
        }
	}

    /**
     * This string leaves out jumpurl and video_url, so VideoURL's own toString is never reached
     * from here.
     */
    @Override
    public String toString() {
        return "VideoBean [uid=" + uid + ", username=" + username + ", title=" + title + ", summary=" + summary
                + ", views=" + views + ", publishtime=" + publishtime + ", user_id=" + user_id + ", video_id="
                + video_id + ", video_name=" + video_name + ", video_duration=" + video_duration + ", media_id="
                + media_id + ", add_time=" + add_time + ", qrurl=" + qrurl + ", play_url=" + play_url + "]";
    }
}
