/*
 * Carries the single ali string that PayUtils.aliPay is handed.
 */
package com.velrilia.app.entity;

/**
 * Filled from JSON; the field names are the keys.
 */
public class AliPayEntity implements java.io.Serializable {
    private String ali;

    public String getAli() {
        return ali;
    }
}
