/*
 * Carries payment terms for four stages named before, sign, receipt and cycle, each described by a
 * rate, a node and a type. Rates and nodes are kept as text and types as int. The no-argument
 * constructor gives every value a default, so a fresh instance is complete before any setter runs.
 * Getters and setters only read and write the matching field, with no checks or conversions.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

/**
 * 支付方式
 */

public class PayWayBean implements Serializable {

    /**
     * pay_rate_before : 0
     * pay_rate_sign : 21
     * pay_rate_receipt : 42
     * pay_rate_cycle : 37
     * pay_node_before : 26
     * pay_node_sign : 16
     * pay_node_receipt : 100
     * pay_node_cycle : 11
     * pay_type_before : 3
     * pay_type_sign : 2
     * pay_type_receipt : 3
     * pay_type_cycle : 2
     */
    private String pay_rate_before;
    private String pay_rate_sign;
    private String pay_rate_receipt;
    private String pay_rate_cycle;

    /**
     * Node values for the same four stages are strings like the rates, so a caller that compares
     * or adds them must parse them first, and text that cannot be parsed fails only in that
     * caller.
     */
    private String pay_node_before;
    private String pay_node_sign;
    private String pay_node_receipt;
    private String pay_node_cycle;

    /**
     * Type codes are plain ints with no range check in the setters, so any int, including a
     * negative one, is accepted and returned unchanged.
     */
    private int pay_type_before;
    private int pay_type_sign;
    private int pay_type_receipt;
    private int pay_type_cycle;

    public String getPay_node_before() {
        return pay_node_before;
    }

    public void setPay_node_before(String pay_node_before) {
        this.pay_node_before = pay_node_before;
    }

    public String getPay_node_sign() {
        return pay_node_sign;
    }

    public void setPay_node_sign(String pay_node_sign) {
        this.pay_node_sign = pay_node_sign;
    }

    public String getPay_node_receipt() {
        return pay_node_receipt;
    }

    public void setPay_node_receipt(String pay_node_receipt) {
        this.pay_node_receipt = pay_node_receipt;
    }

    public String getPay_node_cycle() {
        return pay_node_cycle;
    }

    public void setPay_node_cycle(String pay_node_cycle) {
        this.pay_node_cycle = pay_node_cycle;
    }

    /**
     * Sets every rate and node to "0" and every type to 1, so the getters never return null right
     * after construction. Java deserialization does not run this constructor for this class, so a
     * restored instance keeps its serialized values instead.
     */
    public PayWayBean() {
        this.pay_rate_before = "0";
        this.pay_rate_sign = "0";
        this.pay_rate_receipt = "0";
        this.pay_rate_cycle = "0";

        this.pay_node_before = "0";
        this.pay_node_sign = "0";
        this.pay_node_receipt = "0";
        this.pay_node_cycle = "0";

        this.pay_type_before = 1;
        this.pay_type_sign = 1;
        this.pay_type_receipt = 1;
        this.pay_type_cycle = 1;
    }


    public String getPay_rate_before() {
        return pay_rate_before;
    }

    public void setPay_rate_before(String pay_rate_before) {
        this.pay_rate_before = pay_rate_before;
    }

    public String getPay_rate_sign() {
        return pay_rate_sign;
    }

    public void setPay_rate_sign(String pay_rate_sign) {
        this.pay_rate_sign = pay_rate_sign;
    }

    public String getPay_rate_receipt() {
        return pay_rate_receipt;
    }

    public void setPay_rate_receipt(String pay_rate_receipt) {
        this.pay_rate_receipt = pay_rate_receipt;
    }

    public String getPay_rate_cycle() {
        return pay_rate_cycle;
    }

    public void setPay_rate_cycle(String pay_rate_cycle) {
        this.pay_rate_cycle = pay_rate_cycle;
    }

    public int getPay_type_before() {
        return pay_type_before;
    }

    public void setPay_type_before(int pay_type_before) {
        this.pay_type_before = pay_type_before;
    }

    public int getPay_type_sign() {
        return pay_type_sign;
    }

    public void setPay_type_sign(int pay_type_sign) {
        this.pay_type_sign = pay_type_sign;
    }

    public int getPay_type_receipt() {
        return pay_type_receipt;
    }

    public void setPay_type_receipt(int pay_type_receipt) {
        this.pay_type_receipt = pay_type_receipt;
    }

    public int getPay_type_cycle() {
        return pay_type_cycle;
    }

    public void setPay_type_cycle(int pay_type_cycle) {
        this.pay_type_cycle = pay_type_cycle;
    }
}
