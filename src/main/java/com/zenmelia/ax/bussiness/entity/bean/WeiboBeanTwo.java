/*
 * Holds a post record as Serializable String fields with getters and setters. The fields match
 * WeiboBean except that jing_lng, wei_lat, locality, the two image arrays and followinfo are
 * absent. With no nested bean, this class ends the chain that WeiboBean.followinfo starts, and its
 * toString prints flat text. toString sits between getFace_small and setFace_small; Java ignores
 * member order, so every accessor pair still exists.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.io.Serializable;

/**
 * 微博列表或转发评论 的数据结构
 *
 */
public class WeiboBeanTwo implements Serializable{
	/**
	 * Declared explicitly so fields can change compatibly. It also matters to WeiboBean, whose
	 * serialized form includes this object when followinfo is set, so altering this value breaks
	 * stored WeiboBean data that holds one.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * tid, roottid and totid are Strings, so callers comparing them need equals rather than ==,
	 * since two String objects can hold the same text.
	 */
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
	 * Counts are stored as text. Callers must parse replys and forwards and cope with null or
	 * non-numeric content.
	 */
	private String replys;
	private String forwards;
	private String roottid;
	private String totid;
	private String touid;
	private String tousername;
	/**
	 * Stored as given, with no format enforced here. Ordering or comparing records by dateline
	 * needs the caller to parse it first.
	 */
	private String dateline;
	private String from;
	private String type;
	private String sort;
	private String sortid;
	private String cid;
	/**
	 * Each image field is a single String with no array form here, unlike WeiboBean. Several
	 * images can reach this class only through these four fields.
	 */
	private String image_small;
	private String image_original;
	private String image_small_m;
	private String image_original_m;
	private String face_small;
	private String face_original;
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
	public String getFace_small() {
		return face_small;
	}
	@Override
	public String toString() {
		// Flat concatenation in which any unset field shows as null; for example, a fresh instance
		// prints WeiboBeanTwo [tid=null, uid=null, ...]. No field is nested, so the text depends
		// only on these values.
		return "WeiboBeanTwo [tid=" + tid + ", uid=" + uid + ", username="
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
				+ ", image_original_m=" + image_original_m + ", face_small="
				+ face_small + ", face_original=" + face_original + "]";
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
}
