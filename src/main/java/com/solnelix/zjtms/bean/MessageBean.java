/*
 * Describes one message category row: a numeric type, its label, an icon string, the latest
 * content with its time text, and an int read flag.
 */
package com.solnelix.zjtms.bean;

/**
 * 消息分类。type 为分类编号，打开该分类的消息列表时传递；is_look 为 0 表示有未读。
 */
public class MessageBean {

    /**
     * A primitive int, so an unset type reads as 0 and cannot be told apart from a real type 0.
     */
    private int type;
    private String type_text;
    private String icon;
    private String content;
    private String ctime_text;
    /**
     * Also defaults to 0, which the class comment reads as unread, so a missing value looks
     * unread.
     */
    private int is_look;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtime_text() {
        return ctime_text;
    }

    public void setCtime_text(String ctime_text) {
        this.ctime_text = ctime_text;
    }

    public int getIs_look() {
        return is_look;
    }

    public void setIs_look(int is_look) {
        this.is_look = is_look;
    }
}
