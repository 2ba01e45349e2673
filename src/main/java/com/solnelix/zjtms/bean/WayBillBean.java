/*
 * Holds one waybill's header fields, all as strings, and the orders loaded on it, with plain
 * getters and setters plus a client-side selection flag.
 */
package com.solnelix.zjtms.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单（装载清单）及其订单。isSelect 为客户端的勾选标记，不来自服务器。
 */
public class WayBillBean {

    private String id;
    private String sid;
    private String card;
    private String name;
    private String mobile;
    private String carrier_name;
    /** 调度时间 */
    private String ctime;
    /**
     * Starts as an empty list, so a bean that was never filled can still be iterated;
     * setOrder_list can replace it with any list, including null.
     */
    private List<OrderBean> order_list = new ArrayList<>();
    /**
     * transient keeps the flag out of Java serialization, so a deserialized bean reads 0 here
     * until a caller sets it again.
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

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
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

    public String getCarrier_name() {
        return carrier_name;
    }

    public void setCarrier_name(String carrier_name) {
        this.carrier_name = carrier_name;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public List<OrderBean> getOrder_list() {
        return order_list;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getOrder_list.
     */
    public void setOrder_list(List<OrderBean> order_list) {
        this.order_list = order_list;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
