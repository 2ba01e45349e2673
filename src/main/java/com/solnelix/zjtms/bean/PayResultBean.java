/*
 * Holds a payment result as parsed by Gson, keyed by these field names. Money values (amount,
 * charge_amount, balance) are strings, so they need parsing before arithmetic. The int flags
 * pay_status, go_pay and need_captcha default to 0 when absent, and string fields such as
 * error_info stay null. Which fields are set depends entirely on the response; nothing here checks
 * that they agree.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

public class PayResultBean implements Serializable{

    private String mobile;
    /**
     * Numeric status with pay_info as accompanying text; both are kept exactly as received.
     */
    private int pay_status;
    private String pay_info;
    private String account;
    private String charge_amount;
    private String balance;
    private String card_no;
    private String error_info;
    private String amount;
    private String sid;
    private String pay_sn;
    /**
     * go_pay and need_captcha are ints, not booleans, so any number the server sends is kept as
     * is.
     */
    private int go_pay;
    private int need_captcha;

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getError_info() {
        return error_info;
    }

    public void setError_info(String error_info) {
        this.error_info = error_info;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public int getGo_pay() {
        return go_pay;
    }

    public void setGo_pay(int go_pay) {
        this.go_pay = go_pay;
    }

    public int getNeed_captcha() {
        return need_captcha;
    }

    public void setNeed_captcha(int need_captcha) {
        this.need_captcha = need_captcha;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_info() {
        return pay_info;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCharge_amount() {
        return charge_amount;
    }

    public void setCharge_amount(String charge_amount) {
        this.charge_amount = charge_amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
