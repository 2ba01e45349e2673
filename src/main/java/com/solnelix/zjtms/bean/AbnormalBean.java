/*
 * Holds one exception record's id, type, content, creation time and status, each with a plain
 * getter and setter; nothing is checked or converted.
 */
package com.solnelix.zjtms.bean;

/**
 * 异常事件：列表中的一条异常记录，status 1 为未处理。
 */
public class AbnormalBean {

    private String id;
    private String type;
    private String content;
    /**
     * Kept as the text given, not parsed into a time.
     */
    private String ctime;
    /**
     * An int that stays 0 when never set.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
