/*
 * A read-only holder of a parsed payment order. order_id is a long, so ids beyond the int range
 * still fit.
 */
package com.velrilia.app.shop.entity;

/**
 * Filled from JSON; the field names are the keys.
 */
public class PayOrderBean implements java.io.Serializable {
    private int total_fee;
    private long order_id;
    private String pay_type;

    public int getTotal_fee() {
        return total_fee;
    }

    public long getOrder_id() {
        return order_id;
    }

    public String getPay_type() {
        return pay_type;
    }
}
