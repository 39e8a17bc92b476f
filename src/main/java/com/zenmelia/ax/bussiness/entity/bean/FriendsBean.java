/*
 * Friend entry: uid and username plus usernamePinyin, three Strings with plain getters and
 * setters.
 */
package com.zenmelia.ax.bussiness.entity.bean;

/**
 * 好友 (data.friends of getuser/allfollow); usernamePinyin is filled in by the client for sorting.
 */
public class FriendsBean extends BaseBean {

    private String uid;
    private String username;
    /**
     * Null until setUsernamePinyin is called. Sorting by it with String.compareTo throws
     * NullPointerException on a null, so fill it for every entry first.
     */
    private String usernamePinyin;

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

    public String getUsernamePinyin() {
        return usernamePinyin;
    }

    public void setUsernamePinyin(String usernamePinyin) {
        this.usernamePinyin = usernamePinyin;
    }
}
