/*
 * Holds one user of the fans or follow list as six strings with plain accessors. No field is
 * checked or converted, so a missing key leaves null.
 */
package com.zenmelia.ax.entity.bean;

/**
 * A fan or followed user (data of openapi mod=getuser code=fans/follow). isboth "1" = following each other.
 */
public class FansListBean extends BaseBean {

    private String uid;
    private String username;
    /**
     * Only the small face picture is kept; this bean has no larger size.
     */
    private String face_small;
    private String province;
    private String city;
    /**
     * Kept as text, so a check must compare strings, for example "1".equals(getIsboth()), which
     * also copes with null.
     */
    private String isboth;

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

    public String getFace_small() {
        return face_small;
    }

    public void setFace_small(String face_small) {
        this.face_small = face_small;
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

    public String getIsboth() {
        return isboth;
    }

    public void setIsboth(String isboth) {
        this.isboth = isboth;
    }
}
