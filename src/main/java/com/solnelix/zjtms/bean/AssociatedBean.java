/*
 * Holds one linked order: two identifiers, departure and arrival text, a status and the numeric
 * weight, volume and piece count, with a getter and setter for each.
 */
package com.solnelix.zjtms.bean;

/**
 * 关联订单：重量、体积、件数为数值，0 表示没有。
 */
public class AssociatedBean {

    /**
     * sid and id are separate strings; this class does not relate them.
     */
    private String sid;
    private String id;
    private String depart_text;
    private String arrive_text;
    private int status;
    /**
     * Stored as float, so a value such as 0.1 is held only approximately; format it before
     * showing.
     */
    private float weight;
    private float volume;
    private int number;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepart_text() {
        return depart_text;
    }

    public void setDepart_text(String depart_text) {
        this.depart_text = depart_text;
    }

    public String getArrive_text() {
        return arrive_text;
    }

    public void setArrive_text(String arrive_text) {
        this.arrive_text = arrive_text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
