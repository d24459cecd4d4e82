/*
 * Holds one order line as a plain mutable record. Every private field has a getter, setters copy
 * values in without checks, and two boolean helpers turn integer flags into yes/no answers.
 * Instances are Serializable, so they can travel whole through Java serialization, such as an
 * Android Intent extra. With no explicit serialVersionUID the runtime derives one from the class
 * shape, so adding, removing or retyping a member makes copies written by an older build fail to
 * read back.
 */
package com.velrilia.app.mine.entity;

import java.io.Serializable;

/**
 * Fields start at Java defaults (0, 0L or null) until set, so a partly filled instance reads as
 * zero amounts and null text rather than throwing.
 */
public class OrderItemEntity implements Serializable {

    /**
     * aftersales_status is an int kept apart from isAfterSales; nothing in this class keeps the
     * two consistent with each other.
     */
    private int aftersales_status;
    private String attribute_value;
    private int balance;
    private int big_group;
    private String cancel_reason;
    private String cancel_state;
    private String cancel_status;
    private String customerId;
    private int default_item_id;
    private int delivery_id;
    private String delivery_status;
    /**
     * end_time, ret_create_time and xiangChaTime are longs. This class doesn't fix their time
     * unit, so callers must agree on one before comparing or formatting them.
     */
    private long end_time;
    private String group_id;
    private int is_rate;
    private String item_name;
    private int num;
    /**
     * order_id is the only identifier held as a long. The other ids (shop_id, item_id,
     * delivery_id, default_item_id) are ints and can't hold values above 2147483647.
     */
    private long order_id;
    private String order_type;
    /**
     * Amounts such as pay_fee, price, retmoney, balance, freight_fee, refunded_fee and total_fee
     * are ints, so they carry no fractional part; whoever fills them decides the scale.
     */
    private int pay_fee;
    private String pay_type;
    private String phone;
    private String pic;
    private int price;
    private long ret_create_time;
    private String ret_pay_type;
    private int retmoney;
    private int shop_id;
    private String shop_name;
    /**
     * state, status, cancel_state, cancel_status and delivery_status are free-form Strings with no
     * enum or check behind them. Comparisons must match the exact text that was set, and any of
     * them may be null.
     */
    private String state;
    private String status;
    private int freight_fee;
    private int isAfterSales;
    private int refunded_fee;
    private long xiangChaTime;
    private int item_id;
    private int self_pick;


    private int pay_method;
    private int total_fee;



    private String wuliu_type;

    /**
     * Returns true only when isAfterSales is exactly 1. The default 0, a 2 or a negative value all
     * give false: setIsAfterSales(1) yields true, and setIsAfterSales(2) yields false.
     */
    public boolean IsAfterSale() {
        return isAfterSales == 1;
    }

    /**
     * Applies the same rule to is_rate: only 1 gives true. getIs_rate returns the raw int for
     * callers that must tell apart values other than 0 and 1.
     */
    public boolean isRate() {
        return is_rate == 1;
    }

    public int getAftersales_status() {
        return aftersales_status;
    }

    public String getAttribute_value() {
        return attribute_value;
    }

    public int getBalance() {
        return balance;
    }

    public int getBig_group() {
        return big_group;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public String getCancel_state() {
        return cancel_state;
    }

    public String getCancel_status() {
        return cancel_status;
    }

    public String getCustomerId() {
        return customerId;
    }

    public int getDefault_item_id() {
        return default_item_id;
    }

    public int getDelivery_id() {
        return delivery_id;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getGroup_id() {
        return group_id;
    }

    public int getIs_rate() {
        return is_rate;
    }

    public String getItem_name() {
        return item_name;
    }

    public int getNum() {
        return num;
    }

    public long getOrder_id() {
        return order_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public int getPay_fee() {
        return pay_fee;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPhone() {
        return phone;
    }

    public String getPic() {
        return pic;
    }

    public int getPrice() {
        return price;
    }

    public long getRet_create_time() {
        return ret_create_time;
    }

    public String getRet_pay_type() {
        return ret_pay_type;
    }

    public int getRetmoney() {
        return retmoney;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Each setter stores its argument as is, with no range or null check, so a bad value only
     * shows up where it is later read.
     */
    public void setAftersales_status(int aftersales_status) {
        this.aftersales_status = aftersales_status;
    }

    public void setAttribute_value(String attribute_value) {
        this.attribute_value = attribute_value;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setBig_group(int big_group) {
        this.big_group = big_group;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public void setCancel_state(String cancel_state) {
        this.cancel_state = cancel_state;
    }

    public void setCancel_status(String cancel_status) {
        this.cancel_status = cancel_status;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDefault_item_id(int default_item_id) {
        this.default_item_id = default_item_id;
    }

    public void setDelivery_id(int delivery_id) {
        this.delivery_id = delivery_id;
    }

    public void setDelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setIs_rate(int is_rate) {
        this.is_rate = is_rate;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPay_fee(int pay_fee) {
        this.pay_fee = pay_fee;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRet_create_time(long ret_create_time) {
        this.ret_create_time = ret_create_time;
    }

    public void setRet_pay_type(String ret_pay_type) {
        this.ret_pay_type = ret_pay_type;
    }

    public void setRetmoney(int retmoney) {
        this.retmoney = retmoney;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getFreight_fee() {
        return freight_fee;
    }

    /**
     * Returns the stored flag unchanged; IsAfterSale() is the boolean view of this same field.
     */
    public int getIsAfterSales() {
        return isAfterSales;
    }

    public int getRefunded_fee() {
        return refunded_fee;
    }

    public void setFreight_fee(int freight_fee) {
        this.freight_fee = freight_fee;
    }

    public void setIsAfterSales(int isAfterSales) {
        this.isAfterSales = isAfterSales;
    }

    public void setRefunded_fee(int refunded_fee) {
        this.refunded_fee = refunded_fee;
    }

    public long getXiangChaTime() {
        return xiangChaTime;
    }

    public void setXiangChaTime(long xiangChaTime) {
        this.xiangChaTime = xiangChaTime;
    }

    public String getWuliu_type() {
        return wuliu_type;
    }

    public void setWuliu_type(String wuliu_type) {
        this.wuliu_type = wuliu_type;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public int getPay_method() {
        return pay_method;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    public int getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public int getSelf_pick() {
        return self_pick;
    }

    public void setSelf_pick(int self_pick) {
        this.self_pick = self_pick;
    }
}
