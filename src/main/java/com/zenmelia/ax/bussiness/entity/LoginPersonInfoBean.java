/*
 * Plain holder for one logged-in account: ten private String fields, each with a getter and setter
 * that store and return the value as given, with no checks or defaults, so any field never set
 * reads as null.
 */
package com.zenmelia.ax.bussiness.entity;

/**
 * The logged-in account as kept locally for the gesture lock (stored as encrypted JSON by
 * GestureInfoHelper): the login answer (UserDataBean) plus the password or WeChat unionid used.
 */
public class LoginPersonInfoBean {

    private String uid;
    private String username;
    /**
     * Kept as ordinary text while in memory. Nothing here requires that only one of password and
     * unionid is set: both, one or neither may be filled.
     */
    private String password;
    private String unionid;
    private String mobile;
    /**
     * token and authCode are independent fields, and setting one leaves the other unchanged.
     */
    private String token;
    private String authCode;
    /**
     * The three portrait sizes sit side by side. Each setter changes only its own size, so
     * updating one leaves the other two as they were.
     */
    private String smallPortrait;
    private String middlePortrait;
    private String bigPortrait;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getSmallPortrait() {
        return smallPortrait;
    }

    public void setSmallPortrait(String smallPortrait) {
        this.smallPortrait = smallPortrait;
    }

    public String getMiddlePortrait() {
        return middlePortrait;
    }

    public void setMiddlePortrait(String middlePortrait) {
        this.middlePortrait = middlePortrait;
    }

    public String getBigPortrait() {
        return bigPortrait;
    }

    public void setBigPortrait(String bigPortrait) {
        this.bigPortrait = bigPortrait;
    }
}
