/*
 * Found user: fourteen String fields with getters and setters that store values unchecked, so any
 * value left unset reads as null. Ids, names, counts and references all arrive as text, and the
 * class does no parsing or formatting of its own.
 */
package com.zenmelia.ax.bussiness.entity.bean;

/**
 * A user found by the user search (data of openapi mod=search code=user).
 */
public class SearchUserBean extends BaseBean {

    private String uid;
    private String username;
    /**
     * The two face fields are kept apart, and setting one never changes the other. A caller that
     * wants a fallback must choose it itself.
     */
    private String face_small;
    private String face_original;
    /**
     * province and city are independent, and either can be null while the other is set, so check
     * both before joining them.
     */
    private String province;
    private String city;
    /**
     * aboutme and email are stored as given; email gets no format check.
     */
    private String aboutme;
    private String email;
    /**
     * The six counts from fans_count to topic_count are text. Parse them before adding or
     * comparing: "9".compareTo("10") is positive, and Integer.parseInt throws
     * NumberFormatException on null or "".
     */
    private String fans_count;
    private String follow_count;
    private String album_count;
    private String blog_count;
    private String image_count;
    private String topic_count;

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

    public String getFace_original() {
        return face_original;
    }

    public void setFace_original(String face_original) {
        this.face_original = face_original;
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

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFans_count() {
        return fans_count;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public String getAlbum_count() {
        return album_count;
    }

    public void setAlbum_count(String album_count) {
        this.album_count = album_count;
    }

    public String getBlog_count() {
        return blog_count;
    }

    public void setBlog_count(String blog_count) {
        this.blog_count = blog_count;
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
}
