package com.zenmelia.ax.bussiness.entitys;

/**
 * 用户数据
 */
public class UserDataBean extends BaseBean {

    /**
     * token is the auth token; treat this bean as holding login data.
     */
    public String username;// username": "用户名",
    public String smallPortrait;// smallPortrait": "网络原地址"
    public String middlePortrait;// middlePortrait": "网络原地址",
    public String bigPortrait;// bigPortrait": "网络原地址"
    public String token;// token": "认证TOKEN"
    public String authCode;//": "手机验证码",
    public String mobile;//": "手机号码"
    public String uid;
}
