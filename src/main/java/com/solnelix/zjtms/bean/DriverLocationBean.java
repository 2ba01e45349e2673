/*
 * Holds the next_time value Gson parses from a driver-location response, kept as an unparsed
 * string.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

public class DriverLocationBean implements Serializable{

    private String next_time;

    public String getNext_time() {
        return next_time;
    }

    public void setNext_time(String next_time) {
        this.next_time = next_time;
    }
}
