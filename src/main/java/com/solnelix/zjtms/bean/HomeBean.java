/*
 * Collects the home screen's data in one object: int counters, two lists of AdBean and a list of
 * the nested Message entries. Each counter is a primitive int, so an absent value reads as 0
 * rather than null, while each list reads null until set. The nested Message class is static and
 * holds only text, so it can be created and filled on its own.
 */
package com.solnelix.zjtms.bean;

import java.util.List;

/**
 * 首页：各项待办数量、轮播图、广告与消息。
 */
public class HomeBean {

    /**
     * An int rather than a boolean; nothing here converts it, so the code that reads it decides
     * what a nonzero value means.
     */
    private int has_message;
    private int take_quantity;
    private int sign_quantity;
    private int receipt_quantity;
    private int order_quantity;
    private int dispatch_quantity;
    private int waybill_quantity;
    /**
     * Like the other counters, a plain int with no bounds check, so a negative value is stored as
     * given.
     */
    private int exceptiona_quantity;
    /**
     * slider and ad share the AdBean element type but are separate lists; setting one leaves the
     * other untouched.
     */
    private List<AdBean> slider;
    private List<AdBean> ad;
    private List<Message> message;

    /**
     * 首页消息：内容与时间。
     */
    public static class Message {

        private String content;
        private String time_text;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime_text() {
            return time_text;
        }

        public void setTime_text(String time_text) {
            this.time_text = time_text;
        }
    }

    public int getHas_message() {
        return has_message;
    }

    public void setHas_message(int has_message) {
        this.has_message = has_message;
    }

    public int getTake_quantity() {
        return take_quantity;
    }

    public void setTake_quantity(int take_quantity) {
        this.take_quantity = take_quantity;
    }

    public int getSign_quantity() {
        return sign_quantity;
    }

    public void setSign_quantity(int sign_quantity) {
        this.sign_quantity = sign_quantity;
    }

    public int getReceipt_quantity() {
        return receipt_quantity;
    }

    public void setReceipt_quantity(int receipt_quantity) {
        this.receipt_quantity = receipt_quantity;
    }

    public int getOrder_quantity() {
        return order_quantity;
    }

    public void setOrder_quantity(int order_quantity) {
        this.order_quantity = order_quantity;
    }

    public int getDispatch_quantity() {
        return dispatch_quantity;
    }

    public void setDispatch_quantity(int dispatch_quantity) {
        this.dispatch_quantity = dispatch_quantity;
    }

    public int getWaybill_quantity() {
        return waybill_quantity;
    }

    public void setWaybill_quantity(int waybill_quantity) {
        this.waybill_quantity = waybill_quantity;
    }

    public int getExceptiona_quantity() {
        return exceptiona_quantity;
    }

    public void setExceptiona_quantity(int exceptiona_quantity) {
        this.exceptiona_quantity = exceptiona_quantity;
    }

    public List<AdBean> getSlider() {
        return slider;
    }

    public void setSlider(List<AdBean> slider) {
        this.slider = slider;
    }

    public List<AdBean> getAd() {
        return ad;
    }

    public void setAd(List<AdBean> ad) {
        this.ad = ad;
    }

    public List<Message> getMessage() {
        return message;
    }

    /**
     * Stores the given list reference as is.
     */
    public void setMessage(List<Message> message) {
        this.message = message;
    }
}
