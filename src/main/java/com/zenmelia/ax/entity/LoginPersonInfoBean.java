package com.zenmelia.ax.entity;

/**
 * The older form of the locally kept account (ax.ui.person.GestureInfoHelper), filled from
 * LoginNewBeanRspData: the common fields come from the newer bean, the older answer's own ones are
 * added here.
 */
public class LoginPersonInfoBean extends com.zenmelia.ax.bussiness.entity.LoginPersonInfoBean {

    /**
     * Only the older answer's own fields are declared here; uid, username and mobile belong to the
     * superclass. Redeclaring one of those would hide the superclass's field, and Gson rejects a
     * class with two fields of one name.
     */
    private String authcode;
    private String email;
    private String groupid;
    private String avatar_small;
    private String avatar_middle;
    private String avatar_big;

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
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
