/*
 * Holds the full detail of one order: ids and status, depart and arrive as AddrBean, a goods list,
 * trip and vehicle text, customer and delivery text, an invoice flag with an InvoiceBean, two fee
 * lists, exception content and receipt files. Two static nested classes serve it: ExpensesBean for
 * each fee line, used by both expenses and payout, and a MessageBean for the exception content.
 * Every field is stored and returned as given, so lists and nested objects read null until set and
 * the int fields read 0.
 */
package com.solnelix.zjtms.bean;

import java.util.List;

/**
 * 订单详情（异常详情也用它，message 为异常内容）。
 */
public class OrderDetailBean {

    private String id;
    private String sid;
    /**
     * status and status_text are separate fields that are set independently; nothing here keeps
     * the number and its text consistent.
     */
    private int status;
    private String status_text;
    private AddrBean depart;
    private AddrBean arrive;
    private List<GoodsBean> goods_list;
    /**
     * Distance, vehicle length and the dates are text, so they keep the exact format set and need
     * parsing for any arithmetic or date comparison.
     */
    private String distance;
    private String vehicle_len;
    private String vehicle_type;
    private String load_date;
    private String arrive_date;
    private String transtype_text;
    private String customer_sn;
    private String customer_name;
    private String type_text;
    /**
     * The collection fee is text like the fee prices, and a missing value is null rather than a
     * zero amount.
     */
    private String collection_fee;
    private String delivery_type_text;
    private String remark;
    /**
     * An int flag read alongside invoice; nothing here clears invoice when the flag is 0, so the
     * two should be checked together.
     */
    private int is_invoice;
    private InvoiceBean invoice;
    /**
     * Both fee lists use the same ExpensesBean type, so one row layout can render either; only the
     * field a line is stored in tells the two kinds apart.
     */
    private List<ExpensesBean> expenses;
    private List<ExpensesBean> payout;
    /**
     * Within this class the simple name MessageBean resolves to the nested class below, not to
     * com.solnelix.zjtms.bean.MessageBean, so this field holds the exception content type; code
     * elsewhere must write OrderDetailBean.MessageBean to mean it.
     */
    private MessageBean message;
    /**
     * Receipts reuse FileUploadBean, so each entry carries the same hash and url pair that an
     * upload returns.
     */
    private List<FileUploadBean> receipt_list;

    /**
     * 费用项：名称与金额。
     */
    public static class ExpensesBean {

        private String name;
        /**
         * The price is text, so totals over a list need each entry parsed; nothing here checks the
         * format.
         */
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * 异常内容：预警内容、类型、说明、发生时间与处理结果。
     */
    public static class MessageBean {

        private String name;
        private String type_text;
        private String content;
        /**
         * Kept as the raw string set, with no parsing or formatting.
         */
        private String ctime;
        /**
         * Reads null until set, and an empty string stays distinct from null.
         */
        private String handle_content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType_text() {
            return type_text;
        }

        public void setType_text(String type_text) {
            this.type_text = type_text;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getHandle_content() {
            return handle_content;
        }

        public void setHandle_content(String handle_content) {
            this.handle_content = handle_content;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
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

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsBean> goods_list) {
        this.goods_list = goods_list;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getVehicle_len() {
        return vehicle_len;
    }

    public void setVehicle_len(String vehicle_len) {
        this.vehicle_len = vehicle_len;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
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

    public String getTranstype_text() {
        return transtype_text;
    }

    public void setTranstype_text(String transtype_text) {
        this.transtype_text = transtype_text;
    }

    public String getCustomer_sn() {
        return customer_sn;
    }

    public void setCustomer_sn(String customer_sn) {
        this.customer_sn = customer_sn;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public String getCollection_fee() {
        return collection_fee;
    }

    public void setCollection_fee(String collection_fee) {
        this.collection_fee = collection_fee;
    }

    public String getDelivery_type_text() {
        return delivery_type_text;
    }

    public void setDelivery_type_text(String delivery_type_text) {
        this.delivery_type_text = delivery_type_text;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIs_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(int is_invoice) {
        this.is_invoice = is_invoice;
    }

    public InvoiceBean getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceBean invoice) {
        this.invoice = invoice;
    }

    public List<ExpensesBean> getExpenses() {
        return expenses;
    }

    public void setExpenses(List<ExpensesBean> expenses) {
        this.expenses = expenses;
    }

    public List<ExpensesBean> getPayout() {
        return payout;
    }

    public void setPayout(List<ExpensesBean> payout) {
        this.payout = payout;
    }

    public MessageBean getMessage() {
        return message;
    }

    /**
     * Takes the nested OrderDetailBean.MessageBean; passing the top-level MessageBean does not
     * compile.
     */
    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public List<FileUploadBean> getReceipt_list() {
        return receipt_list;
    }

    public void setReceipt_list(List<FileUploadBean> receipt_list) {
        this.receipt_list = receipt_list;
    }
}
