/*
 * Series row used by several list answers: seven String fields whose setters store values
 * unchecked, so an absent value stays null. It has the same fields as CarResultBean but shares no
 * type with it.
 */
package com.zenmelia.ax.bussiness.entity.bean;

/**
 * A series of a brand (series or listinfo of getserieslist, getrecommendseries, getsearchlist).
 */
public class CarSeriesBean extends BaseBean {

    /**
     * fid is a String, so match it with equals and not ==.
     */
    private String fid; // 论坛版块id
    private String name; // 车系名
    private String photo;
    /**
     * Min and max are separate strings, and nothing checks that min ≤ max. Parse both before
     * comparing, because as text "9" sorts after "10".
     */
    private String series_price_min;
    private String series_price_max;
    /**
     * Parse size before any arithmetic, and expect null when it was never set.
     */
    private String size; // 图片数
    private String words; // 车系关键字

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSeries_price_min() {
        return series_price_min;
    }

    public void setSeries_price_min(String series_price_min) {
        this.series_price_min = series_price_min;
    }

    public String getSeries_price_max() {
        return series_price_max;
    }

    public void setSeries_price_max(String series_price_max) {
        this.series_price_max = series_price_max;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
