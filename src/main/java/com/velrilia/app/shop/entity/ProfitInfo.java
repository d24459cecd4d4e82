/*
 * Two share profit amounts with getters only, kept as strings exactly as parsed, with no
 * conversion to numbers here.
 */
package com.velrilia.app.shop.entity;

/**
 * Filled from JSON; the field names are the keys.
 */
public class ProfitInfo implements java.io.Serializable {
    private String shareProfit;
    private String shareDiscountProfit;

    public String getShareProfit() {
        return shareProfit;
    }

    public String getShareDiscountProfit() {
        return shareDiscountProfit;
    }
}
