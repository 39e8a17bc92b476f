/*
 * Reply listed for the user: thread id, subject, forum name and time, as four Strings with plain
 * getters and setters.
 */
package com.zenmelia.ax.bussiness.entity.bean;

/**
 * A reply of the user (posts of my_posts.php).
 */
public class PersonalRepliesBean extends BaseBean {

    /**
     * tid is the only key here; the reply itself has no id field.
     */
    private String tid;
    private String subject;
    private String forumname;
    /**
     * Seconds, not milliseconds: "3600" is one hour, or 3600000 ms for java.util.Date.
     */
    private String dateline; // 秒

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getForumname() {
        return forumname;
    }

    public void setForumname(String forumname) {
        this.forumname = forumname;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
}
