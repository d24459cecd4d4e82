/*
 * Carries one order's details as a mutable record: the price and count fields are int values and
 * the text fields are Strings, each passed in and out through plain accessors without checks. The
 * accessors keep the underscores of their field names, so bean introspection sees properties such
 * as order_status and pay_type under exactly those names. Fields never written keep Java defaults:
 * null for Strings and zero for the numbers.
 */
package com.velrilia.app.barter.entity;

public class OrderEntity {
    private String address;
    private String aftersales_status;
    private String attr_spec;
    private String attr_value;
    private String audit_status;
    /**
     * The fee and cash amounts are plain int values; nothing here adds them up or checks that one
     * equals the sum of others, so callers must keep any such relation themselves.
     */
    private int deposit_cash;
    private int ex_fee;
    private int goods_num;
    private String name;
    /**
     * num and goods_num are two separate counts stored independently; setting one never changes
     * the other.
     */
    private int num;
    /**
     * A long identifier that reads as zero until set.
     */
    private long order_id;
    private String order_status;
    private int pay_fee;
    private String pay_type;
    private String pics;
    /**
     * Declared public, so code can read or assign it directly as well as through getShop_id and
     * setShop_id; both routes reach the same field.
     */
    public String shop_id;
    private String shop_name;
    private String status;
    private int total_fee;

    public String getAddress() {
        return this.address;
    }

    public String getAftersales_status() {
        return this.aftersales_status;
    }

    public String getAttr_spec() {
        return this.attr_spec;
    }

    public String getAttr_value() {
        return this.attr_value;
    }

    public String getAudit_status() {
        return this.audit_status;
    }

    public int getDeposit_cash() {
        return this.deposit_cash;
    }

    public int getEx_fee() {
        return this.ex_fee;
    }

    public int getGoods_num() {
        return this.goods_num;
    }

    public String getName() {
        return this.name;
    }

    public int getNum() {
        return this.num;
    }

    public long getOrder_id() {
        return this.order_id;
    }

    public String getOrder_status() {
        return this.order_status;
    }

    public int getPay_fee() {
        return this.pay_fee;
    }

    public String getPay_type() {
        return this.pay_type;
    }

    public String getPics() {
        return this.pics;
    }

    public String getShop_id() {
        return this.shop_id;
    }

    public String getShop_name() {
        return this.shop_name;
    }

    public String getStatus() {
        return this.status;
    }

    public int getTotal_fee() {
        return this.total_fee;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAftersales_status(String aftersales_status) {
        this.aftersales_status = aftersales_status;
    }

    public void setAttr_spec(String attr_spec) {
        this.attr_spec = attr_spec;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public void setDeposit_cash(int deposit_cash) {
        this.deposit_cash = deposit_cash;
    }

    public void setEx_fee(int ex_fee) {
        this.ex_fee = ex_fee;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
