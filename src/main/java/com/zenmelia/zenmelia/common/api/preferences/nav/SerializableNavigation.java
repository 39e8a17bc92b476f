package com.zenmelia.zenmelia.common.api.preferences.nav;

import java.io.Serializable;

/**
 * An ad navigation entry as AdService stores it through PreferenceUtils: the fields of
 * Navigation that open the ad, plus the downloaded image bytes, written with Java serialization.
 */
public class SerializableNavigation implements Serializable {
    /**
     * A fixed serialVersionUID lets stored entries be read after a rebuild, as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String img;
    private int navType;
    private int type;
    private String param;
    private byte[] imgData;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNavType(int navType) {
        this.navType = navType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public byte[] getImgData() {
        return imgData;
    }

    public void setImgData(byte[] imgData) {
        this.imgData = imgData;
    }

    @Override
    public String toString() {
        // imgData appears as its length only, 0 when null, e.g. "imgData=2048" for 2048 bytes.
        return "SerializableNavigation{img='" + img + "', navType=" + navType + ", type=" + type
                + ", param='" + param + "', imgData=" + (imgData == null ? 0 : imgData.length) + "}";
    }
}
