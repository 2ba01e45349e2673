/*
 * Describes one goods line as parsed by Gson, keyed by these field names. Category comes as a
 * numeric code plus goods_category_txt, and quantity is the only numeric measure. Weight, volume,
 * number, car_num and the take and sign quantities are strings, so they need parsing before any
 * arithmetic. Absent strings stay null and absent numbers stay 0.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

public class GoodsBean implements Serializable{

    private String id;
    private String name;
    /**
     * Numeric category code; the readable label comes separately in goods_category_txt and is not
     * derived from this value.
     */
    private int goods_category;
    /**
     * A float, so fractional amounts are kept; it is 0 when the key is missing.
     */
    private float quantity;
    private String goods_type;
    private String goods_packing;
    private String goods_category_txt;
    /**
     * take_quantity and sign_quantity are text while quantity is a float, so comparing them with
     * it needs a conversion first.
     */
    private String take_quantity;
    private String sign_quantity;
    private String intro;
    private String weight;
    private String volume;
    private String number;
    private String car_num;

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

    public int getGoods_category() {
        return goods_category;
    }

    public void setGoods_category(int goods_category) {
        this.goods_category = goods_category;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_packing() {
        return goods_packing;
    }

    public void setGoods_packing(String goods_packing) {
        this.goods_packing = goods_packing;
    }

    public String getGoods_category_txt() {
        return goods_category_txt;
    }

    public void setGoods_category_txt(String goods_category_txt) {
        this.goods_category_txt = goods_category_txt;
    }

    public String getTake_quantity() {
        return take_quantity;
    }

    public void setTake_quantity(String take_quantity) {
        this.take_quantity = take_quantity;
    }

    public String getSign_quantity() {
        return sign_quantity;
    }

    public void setSign_quantity(String sign_quantity) {
        this.sign_quantity = sign_quantity;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }
}
