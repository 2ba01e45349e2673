/*
 * Holds one agency-fee record parsed by Gson: the shipper name, the fee as text, a numeric fee
 * status with its display text, and an sid. Gson matches JSON keys to these field names, so
 * renaming a field changes the key it reads.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

public class AgencyBean implements Serializable{

    private String shipper_name;
    private String agency_fee;
    /**
     * The numeric code and agency_fee_status_text arrive side by side; neither is derived from the
     * other here.
     */
    private int agency_fee_status;
    private String agency_fee_status_text;
    private String sid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getAgency_fee() {
        return agency_fee;
    }

    public void setAgency_fee(String agency_fee) {
        this.agency_fee = agency_fee;
    }

    public String getShipper_name() {
        return shipper_name;
    }

    public void setShipper_name(String shipper_name) {
        this.shipper_name = shipper_name;
    }

    public int getAgency_fee_status() {
        return agency_fee_status;
    }

    public void setAgency_fee_status(int agency_fee_status) {
        this.agency_fee_status = agency_fee_status;
    }

    public String getAgency_fee_status_text() {
        return agency_fee_status_text;
    }

    public void setAgency_fee_status_text(String agency_fee_status_text) {
        this.agency_fee_status_text = agency_fee_status_text;
    }
}
