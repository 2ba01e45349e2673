/*
 * Wraps a single invoice title string, username, and is Serializable so it can be written with
 * Java serialization.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

/**
 * 发票抬头。
 */
public class InvoiceBean implements Serializable {

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
