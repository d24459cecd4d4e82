/*
 * Carries an order id string and three int values through getters and setters that store and
 * return them unchanged. Nothing ties pay_fee to total_fee, so any relation between them is up to
 * whoever fills the object.
 */
package com.velrilia.app.supermarket.entity;

public class CreateOrderEntity {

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
