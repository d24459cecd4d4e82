/*
 * Read-only sale figures. can_use_num and store are ints, but limit_num is kept as a string, so no
 * conversion to a number happens here.
 */
package com.velrilia.app.shop.entity;

/**
 * Filled from JSON; the field names are the keys.
 */
public class SaleStatusModel implements java.io.Serializable {
    private int can_use_num;
    private String limit_num;
    private int store;

    public int getCan_use_num() {
        return can_use_num;
    }

    public String getLimit_num() {
        return limit_num;
    }

    public int getStore() {
        return store;
    }
}
