/*
 * Holds one cargo listing as parsed by Gson from JSON whose keys equal these snake_case field
 * names, so renaming a field silently stops it from being filled. Many attributes come in pairs, a
 * numeric code plus a *_txt display string, both supplied by the server rather than mapped
 * locally. Nested objects and lists (depart, arrive, invoice, goods_list, tender_list,
 * carrier_list, pay_info) are left null when their key is absent, and int or float fields stay 0.
 * The class is Serializable so a listing can be written with Java serialization as a whole, which
 * requires every nested type it holds to be Serializable too.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;
import java.util.List;

public class CargoBean implements Serializable{

    private String id;
    /**
     * Status code paired with status_txt; the client reads the text for display and the code for
     * comparisons.
     */
    private int status;
    private String status_txt;
    /**
     * depart and arrive share the same type; either is null when the JSON omits it.
     */
    private AddrBean depart;
    private AddrBean arrive;
    /**
     * Distance, vehicle data, price and agency fee arrive as text, so arithmetic on them needs
     * parsing first.
     */
    private String distance;
    private String vehicle_type;
    private String vehicle_len;
    /**
     * Numeric pricing mode with price_type_txt as its label; unit and transtype follow the same
     * code-plus-text pattern.
     */
    private int price_type;
    private String price_type_txt;
    private String price;
    private String agency_fee;
    private int unit;
    private String unit_txt;
    private int transtype;
    private String transtype_txt;
    /**
     * is_invoice, is_appoint_carrier and is_group are ints rather than booleans, carrying whatever
     * number the server sends; 0 also results when the key is missing.
     */
    private int is_invoice;
    private int is_appoint_carrier;
    /**
     * The four dates are kept as the server's strings; no parsing or time zone handling happens
     * here.
     */
    private String publish_date;
    private String load_date;
    private String arrive_date;
    private String expiry_date;
    private int is_group;
    private String remark;
    private String link_man;
    private String link_way;
    /**
     * Tender count, maximum and minimum are strings, unlike the numeric quantity fields below.
     */
    private String tender_num;
    private String tender_max;
    private String tender_min;
    private InvoiceBean invoice;
    /**
     * goods_list holds the individual goods lines; tender_list and carrier_list reuse one element
     * type for two different lists.
     */
    private List<GoodsBean> goods_list;
    private List<CarrierBean> tender_list;
    private List<CarrierBean> carrier_list;
    /**
     * A long, so a large countdown value fits without overflow; its unit is whatever the server
     * sends.
     */
    private long count_down;
    /**
     * Parsed as a float, so fractional quantities are kept, within float precision.
     */
    private float total_quantity;
    private PayWayBean pay_info;
    private String goods_info;
    /**
     * The only camelCase field; Gson fills it only from a key named exactly isSelect, and it is 0
     * when absent.
     */
    private int isSelect;

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public long getCount_down() {
        return count_down;
    }

    public void setCount_down(long count_down) {
        this.count_down = count_down;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public AddrBean getDepart() {
        return depart;
    }

    public void setDepart(AddrBean depart) {
        this.depart = depart;
    }

    public AddrBean getArrive() {
        return arrive;
    }

    public void setArrive(AddrBean arrive) {
        this.arrive = arrive;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getVehicle_len() {
        return vehicle_len;
    }

    public void setVehicle_len(String vehicle_len) {
        this.vehicle_len = vehicle_len;
    }

    public int getPrice_type() {
        return price_type;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public String getPrice_type_txt() {
        return price_type_txt;
    }

    public void setPrice_type_txt(String price_type_txt) {
        this.price_type_txt = price_type_txt;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAgency_fee() {
        return agency_fee;
    }

    public void setAgency_fee(String agency_fee) {
        this.agency_fee = agency_fee;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public String getUnit_txt() {
        return unit_txt;
    }

    public void setUnit_txt(String unit_txt) {
        this.unit_txt = unit_txt;
    }

    public int getTranstype() {
        return transtype;
    }

    public void setTranstype(int transtype) {
        this.transtype = transtype;
    }

    public String getTranstype_txt() {
        return transtype_txt;
    }

    public void setTranstype_txt(String transtype_txt) {
        this.transtype_txt = transtype_txt;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public String getLoad_date() {
        return load_date;
    }

    public void setLoad_date(String load_date) {
        this.load_date = load_date;
    }

    public String getArrive_date() {
        return arrive_date;
    }

    public void setArrive_date(String arrive_date) {
        this.arrive_date = arrive_date;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public int getIs_group() {
        return is_group;
    }

    public void setIs_group(int is_group) {
        this.is_group = is_group;
    }

    public int getIs_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(int is_invoice) {
        this.is_invoice = is_invoice;
    }

    public int getIs_appoint_carrier() {
        return is_appoint_carrier;
    }

    public void setIs_appoint_carrier(int is_appoint_carrier) {
        this.is_appoint_carrier = is_appoint_carrier;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getTender_num() {
        return tender_num;
    }

    public void setTender_num(String tender_num) {
        this.tender_num = tender_num;
    }

    public String getTender_max() {
        return tender_max;
    }

    public void setTender_max(String tender_max) {
        this.tender_max = tender_max;
    }

    public String getTender_min() {
        return tender_min;
    }

    public void setTender_min(String tender_min) {
        this.tender_min = tender_min;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsBean> goods_list) {
        this.goods_list = goods_list;
    }

    public InvoiceBean getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceBean invoice) {
        this.invoice = invoice;
    }

    public List<CarrierBean> getTender_list() {
        return tender_list;
    }

    public void setTender_list(List<CarrierBean> tender_list) {
        this.tender_list = tender_list;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public List<CarrierBean> getCarrier_list() {
        return carrier_list;
    }

    public void setCarrier_list(List<CarrierBean> carrier_list) {
        this.carrier_list = carrier_list;
    }

    public float getTotal_quantity() {
        return total_quantity;
    }

    public void setTotal_quantity(float total_quantity) {
        this.total_quantity = total_quantity;
    }

    public PayWayBean getPay_info() {
        return pay_info;
    }

    public void setPay_info(PayWayBean pay_info) {
        this.pay_info = pay_info;
    }
}
