/*
 * One saved post record holding tid, dateline, forumname and subject as private strings behind
 * plain getters and setters. As a BaseBean subclass, each item also carries the error fields.
 */
package com.zenmelia.ax.entity.bean;

public class CollectionTieZiBean extends BaseBean {
    private String tid;
    /**
     * Kept as a string, so parsing or formatting the time is left to the caller.
     */
    private String dateline;
    private String forumname;
    private String subject;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getForumname() {
        return forumname;
    }

    public void setForumname(String forumname) {
        this.forumname = forumname;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
