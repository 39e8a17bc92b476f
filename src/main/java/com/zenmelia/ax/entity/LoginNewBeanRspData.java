/*
 * Carries the user fields of that answer as plain strings, each with a getter and a setter and no
 * checks. A key the answer leaves out stays null, so callers must test a field before using it.
 */
package com.zenmelia.ax.entity;

/**
 * rspData of the older login/register answers (register_new_api, weixin_new_bind_api); authcode is the session code kept as "bbsinfo".
 */
public class LoginNewBeanRspData {

    private String uid;
    private String username;
    /**
     * The six fields from authcode to avatar_big are declared again in this package's
     * LoginPersonInfoBean, which is filled from this bean. A field added here needs its
     * counterpart there to be carried over.
     */
    private String authcode;
    /**
     * LoginPersonInfoBean of this package has no mobile field of its own, since mobile is among
     * the fields it takes from the newer bean.
     */
    private String mobile;
    private String email;
    private String groupid;
    /**
     * Three sizes of the same avatar are held separately, and nothing here falls back from one to
     * another when one is missing.
     */
    private String avatar_small;
    private String avatar_middle;
    private String avatar_big;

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

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getAvatar_small() {
        return avatar_small;
    }

    public void setAvatar_small(String avatar_small) {
        this.avatar_small = avatar_small;
    }

    public String getAvatar_middle() {
        return avatar_middle;
    }

    public void setAvatar_middle(String avatar_middle) {
        this.avatar_middle = avatar_middle;
    }

    public String getAvatar_big() {
        return avatar_big;
    }

    public void setAvatar_big(String avatar_big) {
        this.avatar_big = avatar_big;
    }
}
