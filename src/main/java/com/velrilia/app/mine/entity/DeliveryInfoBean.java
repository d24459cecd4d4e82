/*
 * Holds one step of a delivery trace: its status, its context text and its ftime, all kept as the
 * strings the server sent.
 */
package com.velrilia.app.mine.entity;

/**
 * Filled from JSON; the field names are the keys.
 */
public class DeliveryInfoBean implements java.io.Serializable {
    private String status;
    private String context;
    private String ftime;

    public String getStatus() {
        return status;
    }

    public String getContext() {
        return context;
    }

    public String getFtime() {
        return ftime;
    }
}
