/*
 * Holds a vehicle's identity, size, driver, group and status, the list of order numbers on it and
 * a chosen order id, each as a plain field with a getter and setter. Everything but status is kept
 * as a string or list exactly as set, so car_long and car_load are text, not numbers. Serializable
 * lets a whole vehicle travel between screens in an Intent or Bundle.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆。status 2 表示车辆上有运单，order_list 为这些运单号；
 * jonin_id 为选中要并入的运单。
 */
public class CarBean implements Serializable {

    private String id;
    private String card;
    private String type;
    private String car_long;
    private String car_load;
    private String name;
    private String mobile;
    /**
     * Stays 0 when never set.
     */
    private int status;
    /**
     * May be null when never set; serializing the bean also needs the list itself to be a
     * serializable implementation such as ArrayList, or NotSerializableException is thrown.
     */
    private List<String> order_list;
    private String group_name;
    private String group_id;
    private String car_driving_url;
    private String driver_sid;
    /**
     * Set independently of order_list; nothing here checks that it is one of those numbers.
     */
    private String jonin_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCar_long() {
        return car_long;
    }

    public void setCar_long(String car_long) {
        this.car_long = car_long;
    }

    public String getCar_load() {
        return car_load;
    }

    public void setCar_load(String car_load) {
        this.car_load = car_load;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<String> order_list) {
        this.order_list = order_list;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getCar_driving_url() {
        return car_driving_url;
    }

    public void setCar_driving_url(String car_driving_url) {
        this.car_driving_url = car_driving_url;
    }

    public String getDriver_sid() {
        return driver_sid;
    }

    public void setDriver_sid(String driver_sid) {
        this.driver_sid = driver_sid;
    }

    public String getJonin_id() {
        return jonin_id;
    }

    public void setJonin_id(String jonin_id) {
        this.jonin_id = jonin_id;
    }
}
