/*
 * Holds one coupon's fields as plain get/set pairs, with no logic beyond storing and returning
 * each value.
 */
package com.solnelix.zjtms.bean;

/**
 * 优惠券。status 1..3 为券的状态，status_text 为对应的文字（至少四个字）。
 */
public class CouponBean {

    private String id;
    /**
     * The amount and the threshold below are kept as text, so any comparison or sum needs parsing
     * by the caller, and nothing here checks their format.
     */
    private String amount;
    private String limit_amount;
    private String carrier_name;
    private String end_time_text;
    private String status_text;
    /**
     * An int field, so it reads 0 until set; this class never checks it against status_text or
     * against any range.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLimit_amount() {
        return limit_amount;
    }

    public void setLimit_amount(String limit_amount) {
        this.limit_amount = limit_amount;
    }

    public String getCarrier_name() {
        return carrier_name;
    }

    public void setCarrier_name(String carrier_name) {
        this.carrier_name = carrier_name;
    }

    public String getEnd_time_text() {
        return end_time_text;
    }

    public void setEnd_time_text(String end_time_text) {
        this.end_time_text = end_time_text;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
