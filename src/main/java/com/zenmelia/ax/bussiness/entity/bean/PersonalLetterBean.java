/*
 * One private-message record between a sender and a receiver, holding ids, names, time, read and
 * status flags, unread counts, message text and coordinates. Every field is a String, numeric ones
 * included, so callers parse counts and coordinates themselves. The fields are private and reached
 * only through the getter and setter pairs, which neither validate nor convert.
 */
package com.zenmelia.ax.bussiness.entity.bean;

public class PersonalLetterBean  extends BaseBean{
	private String new_id;//聊天记录标识
	private String nid;//消息人id
	private String from_uid;//发送方id  1
	private String to_uid;//接收方id   2
	private String date_now;//发送时间
	private String is_del; //已读未读标志
	private String from_username;//发送人用户名
	private String to_username;//接收人方用户名
	/**
	 * Because the type stays a raw String, any comparison depends on the exact text the source
	 * sends.
	 */
	private String idtype;// 消息类型 
	private String fromunread;//发送人未读消息数
	/**
	 * The accessor names follow the field's spelling, getTounrean and setTounrean, so renaming the
	 * field means renaming both.
	 */
	private String tounrean;//接收人未读消息数
	private String zt;//消息状态
	private String from_message;//发送人消息数据
	private String to_message;//接收人的消息数据
	/**
	 * Longitude and latitude stay strings and may be null or empty when a message has no location.
	 */
	private String lng;// 经度
	private String lat;//纬度
	/**
	 * Each getter returns the field as stored, null included when it was never set.
	 */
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
	}
	
	
	
}
