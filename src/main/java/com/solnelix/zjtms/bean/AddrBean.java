/*
 * Holds an address split into province, city, area and the detailed line, plus a contact name and
 * mobile, all as strings with plain getters and setters. Being Serializable, an instance can be
 * passed whole between screens through an Intent or Bundle.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

/**
 * 地址：省、市、区、详细地址及联系人。
 */
public class AddrBean implements Serializable {

    private String province;
    private String city;
    private String area;
    private String address;
    private String name;
    /**
     * A string, not a number, so leading zeros and symbols are kept as given.
     */
    private String mobile;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
}
