/*
 * Describes one private-message conversation between a sender and a receiver, with a from_ and a
 * to_ field for each side's uid, name, unread count and latest message. Every field is a String
 * with no initializer, so each getter returns null until its setter runs, unlike the empty-string
 * defaults in PersonalBean. The accessors pass references in and out without checks or conversion.
 */
package com.zenmelia.ax.entity.bean;

public class PersonalLetterBean extends BaseBean {
	private String new_id;// id
	private String nid;// 群组nid(可要)
	private String from_uid;// 发送方uid
	private String to_uid;// 收信方uid
	private String date_now; // 日期
	private String is_del;// 是否删除
	private String from_username;// 发送者名字
	private String to_username;// 接收者名字
	private String idtype; // id类型（如pmid）
	/**
	 * fromunread and tounrean are counts stored as text. They start as null, and
	 * Integer.parseInt(null) throws NumberFormatException, so a null check must come before
	 * parsing.
	 */
	private String fromunread; // 发送者未读消息
	private String tounrean; // 接收者未读消息
	private String zt;// 状态（0正常，2黑名单）
	private String from_message;// 发送方最新信息
	private String to_message;// 收信方最新信息

	/**
	 * lng and lat are set independently. Nothing checks that both are present, so one may be null
	 * while the other holds a value.
	 */
	private String lng;// 群组经度
	private String lat;// 群组纬度

	public String getNew_id() {
		return new_id;
	}

	public void setNew_id(String new_id) {
		this.new_id = new_id;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getFrom_uid() {
		return from_uid;
	}

	public void setFrom_uid(String from_uid) {
		this.from_uid = from_uid;
	}

	public String getTo_uid() {
		return to_uid;
	}

	public void setTo_uid(String to_uid) {
		this.to_uid = to_uid;
	}

	public String getDate_now() {
		return date_now;
	}

	public void setDate_now(String date_now) {
		this.date_now = date_now;
	}

	public String getIs_del() {
		return is_del;
	}

	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}

	public String getFrom_username() {
		return from_username;
	}

	public void setFrom_username(String from_username) {
		this.from_username = from_username;
	}

	public String getTo_username() {
		return to_username;
	}

	public void setTo_username(String to_username) {
		this.to_username = to_username;
	}

	public String getIdtype() {
		return idtype;
	}

	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}

	public String getFromunread() {
		return fromunread;
	}

	public void setFromunread(String fromunread) {
		this.fromunread = fromunread;
	}

	public String getTounrean() {
		return tounrean;
	}

	public void setTounrean(String tounrean) {
		this.tounrean = tounrean;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getFrom_message() {
		return from_message;
	}

	public void setFrom_message(String from_message) {
		this.from_message = from_message;
	}

	public String getTo_message() {
		return to_message;
	}

	public void setTo_message(String to_message) {
		this.to_message = to_message;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	};

}
