/*
 * Holds one quote: its own id, the quoted source id, goods text, amount, taken quantity with unit,
 * and two int flags. It is Serializable, and each field is a String or an int, which Java
 * serialization handles directly.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

/**
 * 报价。gorder_id 为所报价货源的编号；status 1 为报价中。
 */
public class OfferBean implements Serializable {

    private String id;
    private String gorder_id;
    private String goods_info;
    private String amount;
    /**
     * The quantity is text, so it keeps whatever format was set and must be parsed before any
     * arithmetic with amount.
     */
    private String take_quantity;
    private String unit;
    private int status;
    /**
     * An int flag that defaults to 0; nothing here limits its values or ties it to status.
     */
    private int is_group;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGorder_id() {
        return gorder_id;
    }

    public void setGorder_id(String gorder_id) {
        this.gorder_id = gorder_id;
    }

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTake_quantity() {
        return take_quantity;
    }

    public void setTake_quantity(String take_quantity) {
        this.take_quantity = take_quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_group() {
        return is_group;
    }

    public void setIs_group(int is_group) {
        this.is_group = is_group;
    }
}
