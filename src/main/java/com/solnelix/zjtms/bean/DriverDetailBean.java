/*
 * Holds a driver's detail record: identity, bank account, photo references and two parallel
 * contract lists, all stored and returned as given with no checks.
 */
package com.solnelix.zjtms.bean;

import java.util.List;

/**
 * 司机详情。contract 与 contract_hash 一一对应：合同图片地址与其 hash。
 */
public class DriverDetailBean {

    private String name;
    private String mobile;
    private String idcard;
    private String account_name;
    /**
     * Card and ID numbers are Strings, so leading zeros and any separators survive exactly as set.
     */
    private String bank_card;
    private String open_bank;
    private String idcard_photo;
    private String driving_licence;
    /**
     * The pairing with contract_hash is by index only, and each setter replaces its own list, so a
     * caller that changes one list must change the other to keep the sizes equal.
     */
    private List<String> contract;
    private List<String> contract_hash;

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

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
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

    public String getIdcard_photo() {
        return idcard_photo;
    }

    public void setIdcard_photo(String idcard_photo) {
        this.idcard_photo = idcard_photo;
    }

    public String getDriving_licence() {
        return driving_licence;
    }

    public void setDriving_licence(String driving_licence) {
        this.driving_licence = driving_licence;
    }

    public List<String> getContract() {
        return contract;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getContract.
     */
    public void setContract(List<String> contract) {
        this.contract = contract;
    }

    public List<String> getContract_hash() {
        return contract_hash;
    }

    public void setContract_hash(List<String> contract_hash) {
        this.contract_hash = contract_hash;
    }
}
