/*
 * Describes the client device as string fields, each set to an empty string so that none starts
 * null; even screen dimensions are stored as text.
 */
package com.zenmelia.api.mode;

public class ClientInfo extends Entity {

    public ClientInfo() {
        deviceBrand = "";
        deviceMode = "";
        os = "";
        deviceId = "";
        clientIp = "";
        screenWidth = "";
        screenHeight = "";
    }

    public String deviceBrand;
    public String deviceMode;
    public String os;
    public String deviceId;
    public String clientIp;
    public String screenWidth;
    public String screenHeight;

}
