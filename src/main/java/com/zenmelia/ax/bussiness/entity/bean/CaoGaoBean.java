package com.zenmelia.ax.bussiness.entity.bean;

/**
 * 草稿 (draft), also the row type of the recent table. The declared fields are the columns of
 * the caogao and recent tables (SQLiteDBHelperImp), so they must not gain static or other
 * non-column fields. id is the row's _id.
 * type: "2" forum reply, "3" new thread; tousername holds the thread id of a reply draft.
 */
public class CaoGaoBean extends BaseBean {

    /**
     * This is the row's _id. It stays 0 until the draft has a row.
     */
    private int id;
    private String uid;
    private String name;
    private String theme; // 标题
    private String file; // 图片路径
    private String time;
    /**
     * For a reply draft (type "2") this holds the thread id, not a user name.
     */
    private String tousername;
    /**
     * Kept as text, like every column of these tables, not as a boolean.
     */
    private String isselected;
    private String fid;
    private String content;
    /**
     * The type is compared as text: "2" is a forum reply and "3" a new thread.
     */
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTousername() {
        return tousername;
    }

    public void setTousername(String tousername) {
        this.tousername = tousername;
    }

    public String getIsselected() {
        return isselected;
    }

    public void setIsselected(String isselected) {
        this.isselected = isselected;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
