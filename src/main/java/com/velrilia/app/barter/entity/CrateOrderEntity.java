/*
 * Result of creating an order. The order id is a string, and pay_fee, pay_method and total_fee are
 * ints. All of these default to null or 0 until set, and the setters accept any value without
 * checks.
 */
package com.velrilia.app.barter.entity;

public class CrateOrderEntity {

    private String order_id;
    private int pay_fee;
    private int pay_method;
    private int total_fee;

    public String getOrder_id() {
        return order_id;
    }

    public int getPay_fee() {
        return pay_fee;
    }

    public int getPay_method() {
        return pay_method;
    }

    public int getTotal_fee() {
        return total_fee;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_fee(int pay_fee) {
        this.pay_fee = pay_fee;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }
}
