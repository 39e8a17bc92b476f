/*
 * Brand entry of the car list: twenty String fields with plain getters and setters and no
 * behaviour beyond storing values. The field list doubles as the carportlist table's columns, so
 * adding or renaming a field here changes what that table stores or reads. Any such change must go
 * together with the table code in SQLiteDBHelperImp.
 */
package com.zenmelia.ax.bussiness.entity.bean;

/**
 * A brand in the car list (carlist of getcaralllist). The declared fields are the columns of the
 * carportlist table (SQLiteDBHelperImp), so they must not gain static or other non-column fields.
 */
public class CarTypeBean extends BaseBean {

    /**
     * id is text. Compare ids with equals: two equal ids read from different places are separate
     * String objects, and == can be false for them.
     */
    private String id;
    private String name;
    /**
     * pid and groupid are kept as they come, and nothing here checks that they point at an
     * existing entry.
     */
    private String pid;
    private String groupid;
    private String type;
    private String carfrom;
    private String fwords;
    private String words;
    private String nwords;
    /**
     * series_price_min, series_price_max, price_range and price are four separate strings. None is
     * derived from the others, so updating one leaves the rest unchanged, and nothing keeps them
     * consistent.
     */
    private String series_price_min;
    private String series_price_max;
    private String size;
    private String price_range;
    private String price;
    /**
     * carnum and picnum hold text, like size. Any caller that reads them as numbers must parse
     * them, and Integer.parseInt throws NumberFormatException on null or an empty string.
     */
    private String carnum;
    private String picnum;
    private String content;
    private String area;
    /**
     * photo and url are stored exactly as given, with no format check.
     */
    private String photo;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCarfrom() {
        return carfrom;
    }

    public void setCarfrom(String carfrom) {
        this.carfrom = carfrom;
    }

    public String getFwords() {
        return fwords;
    }

    public void setFwords(String fwords) {
        this.fwords = fwords;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getNwords() {
        return nwords;
    }

    public void setNwords(String nwords) {
        this.nwords = nwords;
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

    public String getPrice_range() {
        return price_range;
    }

    public void setPrice_range(String price_range) {
        this.price_range = price_range;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getPicnum() {
        return picnum;
    }

    public void setPicnum(String picnum) {
        this.picnum = picnum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
