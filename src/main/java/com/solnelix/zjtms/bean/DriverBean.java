/*
 * Carries a driver's name, mobile and driver_sid as bare fields. Implementing Serializable lets
 * the whole object go through Java serialization, for which each String field qualifies.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

/**
 * 司机。
 */
public class DriverBean implements Serializable {

    private String name;
    private String mobile;
    private String driver_sid;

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

    public String getDriver_sid() {
        return driver_sid;
    }

    public void setDriver_sid(String driver_sid) {
        this.driver_sid = driver_sid;
    }
}
