package com.zenmelia.zenmelia.model.bean.message;

/**
 * One message of the message list; type picks its row (1 like, 2 follow, 3 comment, 4 and 5
 * system).
 */
public class Message {
    /**
     * Stays 0 when never set, and 0 matches none of the row types in the class comment.
     */
    private int id;
    private int type;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
