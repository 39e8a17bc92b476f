/*
 * One chat message: the sender's uid, the receiver's name, the text and the time, as four Strings
 * stored and returned unchanged.
 */
package com.zenmelia.ax.bussiness.entity.bean;

/**
 * A message of a private chat (info of msg api c=talk).
 */
public class PersonalChatBean extends BaseBean {

    /**
     * The sender is given by id but the receiver by name. To tell whether a message is one's own,
     * compare from_uid with one's own uid, not with to_username.
     */
    private String from_uid;
    private String to_username;
    private String msg_message;
    /**
     * Seconds held as text. Multiply by 1000 for java.util.Date, e.g. "120" is 120000 ms.
     */
    private String date_now; // 秒

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getTo_username() {
        return to_username;
    }

    public void setTo_username(String to_username) {
        this.to_username = to_username;
    }

    public String getMsg_message() {
        return msg_message;
    }

    public void setMsg_message(String msg_message) {
        this.msg_message = msg_message;
    }

    public String getDate_now() {
        return date_now;
    }

    public void setDate_now(String date_now) {
        this.date_now = date_now;
    }
}
