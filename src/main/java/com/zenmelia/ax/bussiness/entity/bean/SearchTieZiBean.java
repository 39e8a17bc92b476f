/*
 * Search hit: thread id, forum id, title, content and time, as five Strings with plain getters and
 * setters and no logic.
 */
package com.zenmelia.ax.bussiness.entity.bean;

/**
 * A search hit (searchinfo of search.php / siteSearch.php / forumSearch.php).
 */
public class SearchTieZiBean extends BaseBean {

    /**
     * tid and fid are both text, so compare them with equals.
     */
    private String tid;
    private String fid;
    private String title;
    /**
     * Stored exactly as received; nothing here trims, escapes or shortens it.
     */
    private String content;
    /**
     * Seconds held as text. Multiply by 1000 for java.util.Date, e.g. "86400" gives 86400000 ms.
     */
    private String dateline; // 秒

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
}
