/*
 * Holds system-level request parameters as strings, together with the client's device information.
 */
package com.zenmelia.api.mode;

/**
 * 系统参数
 *
 */
public class SystemParameterInfo extends Entity {
    /**
     * 版本
     */
    public String version;
    /**
     * 请求时间:时间戳
     */
    public String reqTime;
    public String refId;
    /**
     * 应用版本号
     */
    public String appVersion;
    /**
     * 客户端信息
     */
    public ClientInfo clientInfo;

    /**
     * The strings start empty, but clientInfo stays null until it is assigned.
     */
    public SystemParameterInfo(){
        version = "";
        reqTime = "";
        refId = "";
        appVersion = "";
    }

}
