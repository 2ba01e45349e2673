/*
 * Holds a carrier's id, name, head, head_link_way and an authorization flag with plain getters and
 * setters, and is Serializable so it can be passed in an Intent or Bundle.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

/**
 * 承运商（合作伙伴）。is_authorized 为 1 时可自行指派。
 */
public class CarrierBean implements Serializable {

    private String id;
    private String name;
    private String head;
    private String head_link_way;
    /**
     * An int, not a boolean, and 0 when never set, so only an explicit 1 marks it.
     */
    private int is_authorized;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHead_link_way() {
        return head_link_way;
    }

    public void setHead_link_way(String head_link_way) {
        this.head_link_way = head_link_way;
    }

    public int getIs_authorized() {
        return is_authorized;
    }

    public void setIs_authorized(int is_authorized) {
        this.is_authorized = is_authorized;
    }
}
