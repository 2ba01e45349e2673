/*
 * Represents one message entry parsed by Gson, with raw and display forms of its type and creation
 * time. The message_value object carries optional identifiers as strings, any of which stay null
 * when absent from the JSON. message_type is numeric while type is a string; both are stored as
 * received.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

public class MessageListBean implements Serializable{

    private String id;
    private String content;
    private String type;
    private String type_text;
    /**
     * ctime and ctime_text both come from the server; no conversion between them happens here.
     */
    private String ctime;
    private String ctime_text;
    private String url;
    private int message_type;
    private MessageValueBean message_value;

    /**
     * Static nested type, so Gson can build it without an enclosing MessageListBean instance.
     */
    public static class MessageValueBean {

        /**
         * Each id is independent and null when its key is missing, so readers must check whichever
         * one they use.
         */
        private String gorder_sid;
        private String order_sid;
        private String waybill_id;

        public String getGorder_sid() {
            return gorder_sid;
        }

        public void setGorder_sid(String gorder_sid) {
            this.gorder_sid = gorder_sid;
        }

        public String getWaybill_id() {
            return waybill_id;
        }

        public String getOrder_sid() {
            return order_sid;
        }
        public void setWaybill_id(String waybill_id) {
            this.waybill_id = waybill_id;
        }

        public void setOrder_sid(String order_sid) {
            this.order_sid = order_sid;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCtime_text() {
        return ctime_text;
    }

    public void setCtime_text(String ctime_text) {
        this.ctime_text = ctime_text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMessage_type() {
        return message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public MessageValueBean getMessage_value() {
        return message_value;
    }

    public void setMessage_value(MessageValueBean message_value) {
        this.message_value = message_value;
    }
}
