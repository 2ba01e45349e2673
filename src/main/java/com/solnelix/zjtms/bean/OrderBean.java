/*
 * Holds one order row and, through sub_order, a tree of child orders of the same type, so a merged
 * order can hold orders that hold further orders. All values are stored and returned as given;
 * weight, volume and number stay as text and nothing checks them. isSelect is the one field marked
 * transient, which sets the client-side state apart from the rest.
 */
package com.solnelix.zjtms.bean;

import java.util.List;

/**
 * 订单。weight、volume、number 为数字字符串；is_merge 为 1 时 sub_order 为合并的子订单。
 * isSelect 为客户端的勾选标记，不来自服务器。
 */
public class OrderBean {

    private String id;
    private String sid;
    private String depart_text;
    private String arrive_text;
    private String name;
    private String mobile;
    /**
     * p_allot_sid and allot_sid are separate strings; nothing here relates them or requires either
     * one to be set.
     */
    private String p_allot_sid;
    private String allot_sid;
    /**
     * Summing weights across orders means parsing each string, and an unset field returns null,
     * not 0.
     */
    private String weight;
    private String volume;
    private String number;
    private int is_merge;
    private int status;
    /**
     * Nothing ties this list to is_merge: it may be null or empty for a merged order and set for
     * an unmerged one, so callers should check both.
     */
    private List<OrderBean> sub_order;
    /**
     * Marked transient, so serializers that honour the modifier leave it out; after such a round
     * trip it reads as the int default 0.
     */
    private transient int isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getP_allot_sid() {
        return p_allot_sid;
    }

    public void setP_allot_sid(String p_allot_sid) {
        this.p_allot_sid = p_allot_sid;
    }

    public String getAllot_sid() {
        return allot_sid;
    }

    public void setAllot_sid(String allot_sid) {
        this.allot_sid = allot_sid;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getIs_merge() {
        return is_merge;
    }

    public void setIs_merge(int is_merge) {
        this.is_merge = is_merge;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<OrderBean> getSub_order() {
        return sub_order;
    }

    public void setSub_order(List<OrderBean> sub_order) {
        this.sub_order = sub_order;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
