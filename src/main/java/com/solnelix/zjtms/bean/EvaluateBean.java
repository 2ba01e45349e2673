/*
 * Holds one review entry: the reviewer's avatar and name, a time text, an int score, the comment
 * and the reviewed order's id.
 */
package com.solnelix.zjtms.bean;

/**
 * 评价。score 为星数，0 表示未评分。
 */
public class EvaluateBean {

    private String id;
    private String avatar;
    private String user_name;
    private String ctime_text;
    /**
     * Defaults to 0 until set, which matches the unrated case; nothing here limits it to a star
     * range.
     */
    private int score;
    private String comment;
    /**
     * Stored as text like id; nothing here links it to any order object.
     */
    private String order_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCtime_text() {
        return ctime_text;
    }

    public void setCtime_text(String ctime_text) {
        this.ctime_text = ctime_text;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
