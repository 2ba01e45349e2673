/*
 * Holds wallet data as strings: balance, bank card details, account holder name, a mobile binding
 * value, a card number, and the take amount and quantity. Every field is null until its setter
 * runs, and each accessor reads or writes one field without checking or converting it.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

/**
 * 钱包
 */

public class WalletBean implements Serializable {

    /**
     * balance : 剩余金额
     * bank_card : null
     * open_bank : null
     * bankUrl : yinlian
     */
    private String take_amount;
    /**
     * take_quantity is text like take_amount, so a count must be parsed before use.
     */
    private String take_quantity;


    private String balance;
    private String bank_card;
    private String open_bank;
    /**
     * bankUrl is stored as given, with no format check.
     */
    private String bankUrl;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    private String name_user;

    public String getName_user() {
        return name_user;
    }

    public void setName_user(String name_user) {
        this.name_user = name_user;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getOpen_bank() {
        return open_bank;
    }

    public void setOpen_bank(String open_bank) {
        this.open_bank = open_bank;
    }

    public String getBankUrl() {
        return bankUrl;
    }

    public void setBankUrl(String bankUrl) {
        this.bankUrl = bankUrl;
    }

    private String mob_bind;

    public String getMob_bind() {
        return mob_bind;
    }

    public void setMob_bind(String mob_bind) {
        this.mob_bind = mob_bind;
    }

    /**
     * card_no is separate from bank_card; setting one leaves the other as it was, so callers
     * choose which one to read.
     */
    private String card_no;

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getTake_amount() {
        return take_amount;
    }

    public void setTake_amount(String take_amount) {
        this.take_amount = take_amount;
    }

    public String getTake_quantity() {
        return take_quantity;
    }

    public void setTake_quantity(String take_quantity) {
        this.take_quantity = take_quantity;
    }
}
