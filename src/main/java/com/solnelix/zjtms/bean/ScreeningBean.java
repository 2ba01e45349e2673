/*
 * Holds the goods filter as seventeen optional String fields: min/max and start/end pairs plus
 * place fields, each stored and returned as given. Being Serializable lets the whole filter be
 * written with Java serialization, and since every field is a String, that needs nothing else. An
 * unset field stays null, so a blank filter is one with every field null.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

/**
 * 货源筛选条件。声明的字段名即查询参数名，故不可有其他字段。
 */
public class ScreeningBean implements Serializable {

    private String goods;
    /**
     * Each bound pair is two independent strings; nothing checks that min is at most max or that
     * either parses as a number, so weight_min "5" with weight_max "2" is stored as is.
     */
    private String weight_min;
    private String weight_max;
    private String volume_min;
    private String volume_max;
    /**
     * Dates are text too; both the order of start before end and the date format are left to
     * whoever fills or reads the fields.
     */
    private String load_date_start;
    private String load_date_end;
    private String arrive_date_start;
    private String arrive_date_end;
    /**
     * The price bounds follow the same pattern as weight and volume: unchecked text.
     */
    private String price_min;
    private String price_max;
    /**
     * originating and destination sit beside separate province and city fields, and nothing here
     * keeps the two forms in step.
     */
    private String originating;
    private String destination;
    /**
     * Province and city are independent, so a city can be set without its province and the object
     * will still hold it.
     */
    private String depart_province;
    private String depart_city;
    private String arrive_province;
    private String arrive_city;

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getWeight_min() {
        return weight_min;
    }

    public void setWeight_min(String weight_min) {
        this.weight_min = weight_min;
    }

    public String getWeight_max() {
        return weight_max;
    }

    public void setWeight_max(String weight_max) {
        this.weight_max = weight_max;
    }

    public String getVolume_min() {
        return volume_min;
    }

    public void setVolume_min(String volume_min) {
        this.volume_min = volume_min;
    }

    public String getVolume_max() {
        return volume_max;
    }

    public void setVolume_max(String volume_max) {
        this.volume_max = volume_max;
    }

    public String getLoad_date_start() {
        return load_date_start;
    }

    public void setLoad_date_start(String load_date_start) {
        this.load_date_start = load_date_start;
    }

    public String getLoad_date_end() {
        return load_date_end;
    }

    public void setLoad_date_end(String load_date_end) {
        this.load_date_end = load_date_end;
    }

    public String getArrive_date_start() {
        return arrive_date_start;
    }

    public void setArrive_date_start(String arrive_date_start) {
        this.arrive_date_start = arrive_date_start;
    }

    public String getArrive_date_end() {
        return arrive_date_end;
    }

    public void setArrive_date_end(String arrive_date_end) {
        this.arrive_date_end = arrive_date_end;
    }

    public String getPrice_min() {
        return price_min;
    }

    public void setPrice_min(String price_min) {
        this.price_min = price_min;
    }

    public String getPrice_max() {
        return price_max;
    }

    public void setPrice_max(String price_max) {
        this.price_max = price_max;
    }

    public String getOriginating() {
        return originating;
    }

    public void setOriginating(String originating) {
        this.originating = originating;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDepart_province() {
        return depart_province;
    }

    public void setDepart_province(String depart_province) {
        this.depart_province = depart_province;
    }

    public String getDepart_city() {
        return depart_city;
    }

    public void setDepart_city(String depart_city) {
        this.depart_city = depart_city;
    }

    public String getArrive_province() {
        return arrive_province;
    }

    public void setArrive_province(String arrive_province) {
        this.arrive_province = arrive_province;
    }

    public String getArrive_city() {
        return arrive_city;
    }

    public void setArrive_city(String arrive_city) {
        this.arrive_city = arrive_city;
    }
}
