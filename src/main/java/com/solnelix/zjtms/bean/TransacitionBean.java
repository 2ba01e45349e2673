/*
 * Holds one transaction row with detail, time, an int type and separate in and out amounts as
 * text.
 */
package com.solnelix.zjtms.bean;

/**
 * 交易明细。type 0 为收入（in_amount），其他为支出（out_amount）。
 */
public class TransacitionBean {

    private String detail;
    private String time;
    /**
     * Nothing here branches on type or clears the unused amount; a reader picks in_amount or
     * out_amount from it, and an unset type reads 0.
     */
    private int type;
    private String in_amount;
    private String out_amount;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIn_amount() {
        return in_amount;
    }

    public void setIn_amount(String in_amount) {
        this.in_amount = in_amount;
    }

    public String getOut_amount() {
        return out_amount;
    }

    public void setOut_amount(String out_amount) {
        this.out_amount = out_amount;
    }
}
