/*
 * Carries one post record as a Serializable set of String fields, with plain getters and setters
 * and a toString for logging. Every scalar is kept as a String, counts and times included, so any
 * parsing is left to callers. A nested WeiboBeanTwo hangs off followinfo, and two String arrays
 * sit beside the single-image fields. Setters only assign, so nothing keeps related fields in
 * step. toString walks all of it and embeds the nested record's own text.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.io.Serializable;
import java.util.Arrays;

public class WeiboBean implements Serializable{
	/**
	 * Declared explicitly, so Java serialization does not derive a value from the class shape, and
	 * adding or removing fields keeps older serialized copies readable. Changing this number makes
	 * every stored copy fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	private String tid;
	private String uid;
	private String username;
	private String extension;
	private String content;
	private String olink;
	private String videolink;
	private String musicurl;
	private String imageid;
	/**
	 * Kept as text like every other field. A caller doing arithmetic on replys or forwards must
	 * parse it and handle null or non-numeric values itself.
	 */
	private String replys;
	private String forwards;
	private String roottid;
	private String totid;
	private String touid;
	private String tousername;
	private String dateline;
	private String from;
	private String type;
	private String sort;
	private String sortid;
	private String cid;
	private String image_small;
	private String image_original;
	private String image_small_m;
	private String image_original_m;
	private String jing_lng;
	private String wei_lat;
	private String locality;
	private String face_small;
	private String face_original;
    /**
     * Nothing links these arrays to image_small and image_original. Setting one side leaves the
     * other as it was, so a caller filling both must keep them consistent.
     */
    private String[] imageSmallArray;
	private String[] imageOriginalArray;
	/**
	 * WeiboBeanTwo must stay Serializable for this bean to serialize, because a non-null value
	 * here is written out along with this object. Its toString is also pulled into this class's
	 * toString.
	 */
	private WeiboBeanTwo followinfo;
	public WeiboBeanTwo getFollowinfo() {
		return followinfo;
	}
	public void setFollowinfo(WeiboBeanTwo followinfo) {
		this.followinfo = followinfo;
	}
	public String[] getImageSmallArray() {
		return imageSmallArray;
	}
	/**
	 * Stores the caller's array itself, not a copy. Later writes into that array, or into the one
	 * returned by the getter, change this bean.
	 */
	public void setImageSmallArray(String[] imageSmallArray) {
		this.imageSmallArray = imageSmallArray;
	}
	public String[] getImageOriginalArray() {
		return imageOriginalArray;
	}
	/**
	 * The same sharing as setImageSmallArray applies to the original-image array.
	 */
	public void setImageOriginalArray(String[] imageOriginalArray) {
		this.imageOriginalArray = imageOriginalArray;
	}
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getOlink() {
		return olink;
	}
	public void setOlink(String olink) {
		this.olink = olink;
	}
	public String getVideolink() {
		return videolink;
	}
	public void setVideolink(String videolink) {
		this.videolink = videolink;
	}
	public String getMusicurl() {
		return musicurl;
	}
	public void setMusicurl(String musicurl) {
		this.musicurl = musicurl;
	}
	public String getImageid() {
		return imageid;
	}
	public void setImageid(String imageid) {
		this.imageid = imageid;
	}
	public String getReplys() {
		return replys;
	}
	public void setReplys(String replys) {
		this.replys = replys;
	}
	public String getForwards() {
		return forwards;
	}
	public void setForwards(String forwards) {
		this.forwards = forwards;
	}
	public String getRoottid() {
		return roottid;
	}
	public void setRoottid(String roottid) {
		this.roottid = roottid;
	}
	public String getTotid() {
		return totid;
	}
	public void setTotid(String totid) {
		this.totid = totid;
	}
	public String getTouid() {
		return touid;
	}
	public void setTouid(String touid) {
		this.touid = touid;
	}
	public String getTousername() {
		return tousername;
	}
	public void setTousername(String tousername) {
		this.tousername = tousername;
	}
	public String getDateline() {
		return dateline;
	}
	public void setDateline(String dateline) {
		this.dateline = dateline;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getSortid() {
		return sortid;
	}
	public void setSortid(String sortid) {
		this.sortid = sortid;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getImage_small() {
		return image_small;
	}
	public void setImage_small(String image_small) {
		this.image_small = image_small;
	}
	public String getImage_original() {
		return image_original;
	}
	public void setImage_original(String image_original) {
		this.image_original = image_original;
	}
	public String getImage_small_m() {
		return image_small_m;
	}
	public void setImage_small_m(String image_small_m) {
		this.image_small_m = image_small_m;
	}
	public String getImage_original_m() {
		return image_original_m;
	}
	public void setImage_original_m(String image_original_m) {
		this.image_original_m = image_original_m;
	}
	public String getJing_lng() {
		return jing_lng;
	}
	public void setJing_lng(String jing_lng) {
		this.jing_lng = jing_lng;
	}
	public String getWei_lat() {
		return wei_lat;
	}
	public void setWei_lat(String wei_lat) {
		this.wei_lat = wei_lat;
	}
	public String getLocality() {
		return locality;
	}
	public void setLocality(String locality) {
		this.locality = locality;
	}
	public String getFace_small() {
		return face_small;
	}
	public void setFace_small(String face_small) {
		this.face_small = face_small;
	}
	public String getFace_original() {
		return face_original;
	}
	public void setFace_original(String face_original) {
		this.face_original = face_original;
	}
	@Override
	public String toString() {
		// Concatenation prints an unset field as the word null. Arrays.toString gives null for a
		// missing array, [] for an empty one and [a, b] for {"a","b"}. followinfo is appended
		// through its own toString, so a set followinfo yields text like followinfo=WeiboBeanTwo
		// [tid=..., ...].
		return "WeiboBean [tid=" + tid + ", uid=" + uid + ", username="
				+ username + ", extension=" + extension + ", content="
				+ content + ", olink=" + olink + ", videolink=" + videolink
				+ ", musicurl=" + musicurl + ", imageid=" + imageid
				+ ", replys=" + replys + ", forwards=" + forwards
				+ ", roottid=" + roottid + ", totid=" + totid + ", touid="
				+ touid + ", tousername=" + tousername + ", dateline="
				+ dateline + ", from=" + from + ", type=" + type + ", sort="
				+ sort + ", sortid=" + sortid + ", cid=" + cid
				+ ", image_small=" + image_small + ", image_original="
				+ image_original + ", image_small_m=" + image_small_m
				+ ", image_original_m=" + image_original_m + ", jing_lng="
				+ jing_lng + ", wei_lat=" + wei_lat + ", locality=" + locality
				+ ", face_small=" + face_small + ", face_original="
				+ face_original + ", followinfo=" + followinfo
				+ ", imageSmallArray=" + Arrays.toString(imageSmallArray)
				+ ", imageOriginalArray=" + Arrays.toString(imageOriginalArray)
				+ "]";
	}
}
