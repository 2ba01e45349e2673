/*
 * Holds one shipment's header fields plus a list of track entries, each an ExpressBean pair of
 * text and time. The nested class is static, so entries can be built without an ExpressDetailBean
 * instance. The outer object only keeps the list reference it is given.
 */
package com.solnelix.zjtms.bean;

import java.util.List;

/**
 * 物流详情：运单信息与物流轨迹。
 */
public class ExpressDetailBean {

    /**
     * Stays null until setExpress is called, so callers that iterate it must handle null as well
     * as an empty list.
     */
    private List<ExpressBean> express;
    /**
     * The status here is text, unlike the int status fields in other beans, so comparisons on it
     * must be string comparisons.
     */
    private String ship_status;
    private String id;
    private String card;
    private String name;
    private String mobile;
    private String begin_address;
    private String end_address;

    /**
     * 物流轨迹中的一条：内容与时间。
     */
    public static class ExpressBean {

        private String name;
        private String time_text;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime_text() {
            return time_text;
        }

        public void setTime_text(String time_text) {
            this.time_text = time_text;
        }
    }

    public List<ExpressBean> getExpress() {
        return express;
    }

    /**
     * Keeps the given list itself, so entries added to it afterwards appear in getExpress.
     */
    public void setExpress(List<ExpressBean> express) {
        this.express = express;
    }

    public String getShip_status() {
        return ship_status;
    }

    public void setShip_status(String ship_status) {
        this.ship_status = ship_status;
    }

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

    public String getBegin_address() {
        return begin_address;
    }

    public void setBegin_address(String begin_address) {
        this.begin_address = begin_address;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }
}
