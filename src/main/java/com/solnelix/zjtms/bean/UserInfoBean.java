/*
 * Holds one user's profile, counters, account state and session token as plain fields, each with
 * one getter and one setter. Two nested serializable types, ApplyStatusBean and AccountInfoBean,
 * group the apply flags and the account flags and are reached through apply_status and
 * account_info. Fields and accessors are scattered through the class, and several fields are
 * declared after the methods that use them, which Java permits for instance fields. None of the
 * accessors validate or convert, so values pass through exactly as set.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

/**
 * 个人信息
 */
public class UserInfoBean implements Serializable {

    /**
     * Of the identity fields, idcard, address and avatar are null until set, while gender and
     * first_driver read 0, so 0 also stands for the unset value.
     */
    private String idcard;
    private int gender;
    private int first_driver;
    private String address;
    private String avatar;
    private int car_num;
    private String business_license_no;

    /**
     * The int counters below, such as order_num and waybill_list, start at 0, and their setters
     * accept any int, including a negative one.
     */
    private String link_man;
    private String link_way;
    private String name;
    private int order_num;
    private int tmsorder_dispatchlist;
    private int tmsorder_list;
    private int waybill_list;
    private int score;

    private int is_driver;
    private String nickname;
    private String mobile;

    /**
     * The token is held in the same object as the profile, so serializing an instance writes the
     * token out along with every other field unless the caller clears it first.
     */
    private String token;
    /**
     * 申请状态
     */
    private int apply;


    /**
     * 银行卡号
     */
    private String bank_card;
    /**
     * 开户行
     */
    private String open_bank;

    /**
     * user_sid is a string kept apart from the int fields and from token, and nothing here ties
     * them together.
     */
    private String user_sid;

    public String getBusiness_license_no() {
        return business_license_no;
    }

    public void setBusiness_license_no(String business_license_no) {
        this.business_license_no = business_license_no;
    }

    /**
     * Balance is text, not a number, so any sum or comparison on it needs parsing by the caller.
     */
    private String transport_licence_id;
    private String balance;

    /**
     * 积分
     */

    private String integral;

    /**
     * Reads is_operation, which is declared just below; a fresh instance returns 0.
     */
    public int getIs_operation() {
        return is_operation;
    }

    public void setIs_operation(int is_operation) {
        this.is_operation = is_operation;
    }

    private int is_operation;

    public int getFirst_driver() {
        return first_driver;
    }

    public void setFirst_driver(int first_driver) {
        this.first_driver = first_driver;
    }

    /**
     * 开户名称
     */

    private String account_name;


    /**
     * Account name, bank card and open bank are three separate strings, with no check that they
     * describe the same account.
     */
    public String getAccount_name() {
        return account_name;
    }

    public String getBank_card() {
        return bank_card;
    }

    public String getOpen_bank() {
        return open_bank;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public void setOpen_bank(String open_bank) {
        this.open_bank = open_bank;
    }

    /**
     * This boolean accessor uses the is prefix; signed_log is false until it is set.
     */
    public boolean isSigned_log() {
        return signed_log;
    }

    public void setSigned_log(boolean signed_log) {
        this.signed_log = signed_log;
    }

    private boolean signed_log;

    /**
     * Null until set, so code that calls getApply_status must check for null before reading its
     * flags.
     */
    private ApplyStatusBean apply_status;

    public ApplyStatusBean getApply_status() {
        return apply_status;
    }

    public void setApply_status(ApplyStatusBean apply_status) {
        this.apply_status = apply_status;
    }

    /**
     * Groups five int flags: can_apply, plus one each for person and enterprise, shipper and
     * carry. Each is a plain int that defaults to 0 and is independent of the others, so setting
     * one never changes another.
     */
    public static class ApplyStatusBean implements Serializable {
        private int can_apply;
        private int enterpriseshipper;

        public int getCan_apply() {
            return can_apply;
        }

        public void setCan_apply(int can_apply) {
            this.can_apply = can_apply;
        }

        public int getPersonshipper() {
            return personshipper;
        }

        public void setPersonshipper(int personshipper) {
            this.personshipper = personshipper;
        }

        public int getEnterpriseshipper() {
            return enterpriseshipper;
        }

        public void setEnterpriseshipper(int enterpriseshipper) {
            this.enterpriseshipper = enterpriseshipper;
        }

        /**
         * These fields are declared after their accessors; the order of declaration has no effect
         * on behaviour.
         */
        private int personshipper;
        private int personcarry;

        public int getPersoncarry() {
            return personcarry;
        }

        public void setPersoncarry(int personcarry) {
            this.personcarry = personcarry;
        }

        public int getEnterprisecarry() {
            return enterprisecarry;
        }

        public void setEnterprisecarry(int enterprisecarry) {
            this.enterprisecarry = enterprisecarry;
        }

        private int enterprisecarry;
    }

    public int getGender() {
        return gender;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIs_driver() {
        return is_driver;
    }

    public void setIs_driver(int is_driver) {
        this.is_driver = is_driver;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getUser_sid() {
        return user_sid;
    }

    public void setUser_sid(String user_sid) {
        this.user_sid = user_sid;
    }

    /**
     * Returns the top-level apply int, which is separate from the flags in apply_status; setting
     * one leaves the other untouched.
     */
    public int getApply() {
        return apply;
    }

    public void setApply(int apply) {
        this.apply = apply;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink_man() {
        return link_man;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public String getLink_way() {
        return link_way;
    }

    public void setLink_way(String link_way) {
        this.link_way = link_way;
    }

    public String getTransport_licence_id() {
        return transport_licence_id;
    }

    public void setTransport_licence_id(String transport_licence_id) {
        this.transport_licence_id = transport_licence_id;
    }


    /**
     * integral is text, while score is an int; the two are stored separately and are never
     * compared here.
     */
    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    /**
     * car_num is an int count that reads back exactly as stored; no other field is derived from
     * it.
     */
    public int getCar_num() {
        return car_num;
    }

    public void setCar_num(int car_num) {
        this.car_num = car_num;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }



    /**
     * 货源订单列表
     */
    public int getTmsorder_list() {
        return tmsorder_list;
    }

    /**
     * Each list count is independent; setting tmsorder_list does not touch tmsorder_dispatchlist
     * or waybill_list.
     */
    public void setTmsorder_list(int tmsorder_list) {
        this.tmsorder_list = tmsorder_list;
    }

    /**
     * 货源单列表
     */

    public int getTmsorder_dispatchlist() {
        return tmsorder_dispatchlist;
    }

    public void setTmsorder_dispatchlist(int tmsorder_dispatchlist) {
        this.tmsorder_dispatchlist = tmsorder_dispatchlist;
    }


    /***
     * 运单列表
     */

    public int getWaybill_list() {
        return waybill_list;
    }

    public void setWaybill_list(int waybill_list) {
        this.waybill_list = waybill_list;
    }

    /**
     * Null until setAccount_info is called; the outer class never creates one itself.
     */
    private AccountInfoBean account_info ;

    public AccountInfoBean getAccount_info() {
        return account_info;
    }

    public void setAccount_info(AccountInfoBean account_info) {
        this.account_info = account_info;
    }

    /**
     * Groups four int fields for account status, type, card binding and receivable type. Each
     * starts at 0, and its setter stores any int unchanged.
     */
    public static class AccountInfoBean implements Serializable {

        private int account_status;
        private int account_type;
        private int account_card_bind;
        /**
         * 应收类型
         */
        private int account_should_type;

        public int getAccount_should_type() {
            return account_should_type;
        }

        public void setAccount_should_type(int account_should_type) {
            this.account_should_type = account_should_type;
        }

        public int getAccount_status() {
            return account_status;
        }

        public void setAccount_status(int account_status) {
            this.account_status = account_status;
        }

        public int getAccount_type() {
            return account_type;
        }

        public void setAccount_type(int account_type) {
            this.account_type = account_type;
        }

        public int getAccount_card_bind() {
            return account_card_bind;
        }

        public void setAccount_card_bind(int account_card_bind) {
            this.account_card_bind = account_card_bind;
        }
    }
}
