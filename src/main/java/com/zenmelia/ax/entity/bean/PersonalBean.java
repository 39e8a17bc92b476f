/*
 * Holds one user's profile as plain string fields, each read and written through a matching getter
 * and setter with no checks or conversion, so whatever a setter receives, null included, comes
 * back unchanged from its getter. The fields cover the account, avatar paths, counts for the
 * personal page, location, and a group of service_ fields for users who are merchants. Every field
 * except is_friend starts as an empty string, so a fresh instance returns "" rather than null from
 * those getters. The class is Serializable, so a whole instance can be written to and read back
 * from Java object streams.
 */
package com.zenmelia.ax.entity.bean;

import java.io.Serializable;

public class PersonalBean implements Serializable{
	/**
	 * @ClassName: PersonalBean
	 * @Description: 个人信息实体类
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The only field with no initializer, so getIs_friend returns null on a new instance:
	 * "0".equals(getIs_friend()) is false there, while getIs_friend().equals("0") throws
	 * NullPointerException.
	 */
	private String is_friend;// 0是本人，1是好友
	private String uid="";// 用户uid
	private String authkey="";// 用户key
	private String icon="";// 用户头像的路径
	private String isnew="";// 是否有新消息
	private String username ="";// 用户的名字
	/**
	 * Held and returned exactly as given. Like every other non-transient field, it is part of the
	 * serialized form.
	 */
	private String passward="";// 用户密码
	private String face_small = "";// 头像，小
	private String face_original ="";//头像，大
	private String isbuddy = "";//是否是好友
	private String fid="";//发帖数（可以不要）
	private String nickname ="";//昵称
	private String bbsposts ="";//论坛发贴数
	/**
	 * The service_ fields stay "" for users who are not merchants. Nothing in this class links
	 * them to is_shangjia, so the two can disagree if only one is set.
	 */
	private String service_sernum = "";//商家编号
	private String service_shopname = "";//商家名称
	private String service_content = "";//商家详细介绍
	private String service_simpcontent = "";//商家简要介绍
	private String service_address = "";//商家地址
	private String service_telphone = "";//联系号码
	/**
	 * Coordinates are kept as text, and Double.parseDouble on the default "" throws
	 * NumberFormatException, so an empty check must come before converting; "116.40" parses to
	 * 116.4.
	 */
	private String service_lng = "";//商家经度
	private String service_lat = "";//商家纬度
	
	private String gender = "";//性别
	private String email = "";//邮箱
	private String aboutme = "";//关于我
	
	/**
	 * Every count here is a string. Integer.parseInt on the default "" throws
	 * NumberFormatException, so to sum blog_count "" and album_count "3" the empty value must be
	 * treated as 0 first, giving 3.
	 */
	private String blog_count = "";//个人中心的微博数
	private String album_count = "";//个人中心的相册数
	private String image_count = "";//个人中心的相片数
	private String topic_count = "";//个人中心的话题数
	private String follow_count = "";//关注数
	private String fans_count = "";//粉丝数
	
	private String province = "";//省
	private String city = "";//市
	private String userface = "";//大头像
	private String circle_createcount = "";//圈子数
	private String is_shangjia = "";//是否是商家
	
	/**
	 * The setter accepts any string, so besides "1" and "0" this field can hold the default "" or
	 * null.
	 */
	private String FB_flag = "";//判断商家是否关注我的   关注（1）  没有关注（0）
	
	public String getIs_friend() {
		return is_friend;
	}
	public void setIs_friend(String is_friend) {
		this.is_friend = is_friend;
	}
	
	public String getPassward() {
		return passward;
	}
	public void setPassward(String passward) {
		this.passward = passward;
	}
	
	public String getAuthkey() {
		return authkey;
	}
	public void setAuthkey(String authkey) {
		this.authkey = authkey;
	}
	
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public String getIsnew() {
		return isnew;
	}
	public void setIsnew(String isnew) {
		this.isnew = isnew;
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
	
	public String getIsbuddy() {
		return isbuddy;
	}
	public void setIsbuddy(String isbuddy) {
		this.isbuddy = isbuddy;
	}
	
	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public String getBbsposts() {
		return bbsposts;
	}
	public void setBbsposts(String bbsposts) {
		this.bbsposts = bbsposts;
	}
	
	public String getService_sernum() {
		return service_sernum;
	}
	public void setService_sernum(String service_sernum) {
		this.service_sernum = service_sernum;
	}
	
	public String getService_shopname() {
		return service_shopname;
	}
	public void setService_shopname(String service_shopname) {
		this.service_shopname = service_shopname;
	}
	
	public String getService_content() {
		return service_content;
	}
	public void setService_content(String service_content) {
		this.service_content = service_content;
	}
	
	public String getService_simpcontent() {
		return service_simpcontent;
	}
	public void setService_simpcontent(String service_simpcontent) {
		this.service_simpcontent = service_simpcontent;
	}
	
	public String getService_address() {
		return service_address;
	}
	public void setService_address(String service_address) {
		this.service_address = service_address;
	}
	
	public String getService_telphone() {
		return service_telphone;
	}
	public void setService_telphone(String service_telphone) {
		this.service_telphone = service_telphone;
	}
	
	public String getService_lng() {
		return service_lng;
	}
	public void setService_lng(String service_lng) {
		this.service_lng = service_lng;
	}
	
	public String getService_lat() {
		return service_lat;
	}
	public void setService_lat(String service_lat) {
		this.service_lat = service_lat;
	}
	
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getAboutme() {
		return aboutme;
	}
	public void setAboutme(String aboutme) {
		this.aboutme = aboutme;
	}
	
	public String getBlog_count() {
		return blog_count;
	}
	public void setBlog_count(String blog_count) {
		this.blog_count = blog_count;
	}
	
	public String getAlbum_count() {
		return album_count;
	}
	public void setAlbum_count(String album_count) {
		this.album_count = album_count;
	}
	
	public String getImage_count() {
		return image_count;
	}
	public void setImage_count(String image_count) {
		this.image_count = image_count;
	}
	
	public String getTopic_count() {
		return topic_count;
	}
	public void setTopic_count(String topic_count) {
		this.topic_count = topic_count;
	}
	
	public String getFollow_count() {
		return follow_count;
	}
	public void setFollow_count(String follow_count) {
		this.follow_count = follow_count;
	}
	
	public String getFans_count() {
		return fans_count;
	}
	public void setFans_count(String fans_count) {
		this.fans_count = fans_count;
	}
	
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	
	public String getUserface() {
		return userface;
	}
	public void setUserface(String userface) {
		this.userface = userface;
	}
	
	public String getCircle_createcount() {
		return circle_createcount;
	}
	public void setCircle_createcount(String circle_createcount) {
		this.circle_createcount = circle_createcount;
	}
	
	public String getIs_shangjia() {
		return is_shangjia;
	}
	public void setIs_shangjia(String is_shangjia) {
		this.is_shangjia = is_shangjia;
	}
	
	public String getFB_flag() {
		return FB_flag;
	}
	public void setFB_flag(String fB_flag) {
		// The parameter differs from the field only in the case of its first letter. Java names
		// are case-sensitive, so this plain assignment reaches the field without this.
		FB_flag = fB_flag;
	}
	
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
}
