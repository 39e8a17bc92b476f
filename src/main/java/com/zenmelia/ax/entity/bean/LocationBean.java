/*
 * Holds a position as six strings, the coordinates plus the address parts from province down to
 * road, with plain accessors and no checks.
 */
package com.zenmelia.ax.entity.bean;

/**
 * The located position attached to a microblog post.
 */
public class LocationBean {

    /**
     * Latitude and longitude are kept as text. Parse them, for example with Double.parseDouble,
     * before any distance or map math, and expect null when the key is absent.
     */
    private String latitude;
    private String longitude;
    private String province;
    private String city;
    private String zone;
    private String road;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }
}
