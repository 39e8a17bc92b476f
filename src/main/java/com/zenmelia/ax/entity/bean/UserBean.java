/*
 * Plain data holder for a user profile summary, with getters and setters that only read and write
 * their fields.
 */
package com.zenmelia.ax.entity.bean;

public class UserBean {
    /**
     * The name, picture, score, level and signature fields stay null until a setter runs.
     */
    private String customer_name;
    private String customer_header_picture_small;
    /**
     * Score and level are held as strings, so a caller that compares or sorts them numerically
     * must parse them first.
     */
    private String customer_bbs_score;
    private String customer_bbs_level;
    private String customer_signature;
    /**
     * The four counts default to 0 until set, and nothing here rejects negative values.
     */
    private int dynamic_num;
    private int post_num;
    private int comment_num;
    private int collection_num;


        public String getCustomer_header_picture_small() {
            return customer_header_picture_small;
        }

        public void setCustomer_header_picture_small(String customer_header_picture_small) {
            this.customer_header_picture_small = customer_header_picture_small;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }


    public String getCustomer_bbs_score() {
        return customer_bbs_score;
    }

    public void setCustomer_bbs_score(String customer_bbs_score) {
        this.customer_bbs_score = customer_bbs_score;
    }

    public String getCustomer_bbs_level() {
        return customer_bbs_level;
    }

    public void setCustomer_bbs_level(String customer_bbs_level) {
        this.customer_bbs_level = customer_bbs_level;
    }

    public String getCustomer_signature() {
        return customer_signature;
    }

    public void setCustomer_signature(String customer_signature) {
        this.customer_signature = customer_signature;
    }

    /**
     * None of the accessors validates or converts anything; each returns exactly what was last
     * stored.
     */
    public int getDynamic_num() {
        return dynamic_num;
    }

    public void setDynamic_num(int dynamic_num) {
        this.dynamic_num = dynamic_num;
    }

    public int getPost_num() {
        return post_num;
    }

    public void setPost_num(int post_num) {
        this.post_num = post_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getCollection_num() {
        return collection_num;
    }

    public void setCollection_num(int collection_num) {
        this.collection_num = collection_num;
    }
}
