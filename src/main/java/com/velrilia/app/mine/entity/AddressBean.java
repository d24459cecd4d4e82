/*
 * Holds a receiver's name, mobile and address split into state, city, district, street and
 * detailed address, all as strings; it is Serializable so it can travel in an Intent extra. The
 * street value is read through street() rather than a get-prefixed accessor.
 */
package com.velrilia.app.mine.entity;

/**
 * Filled from JSON; the field names are the keys.
 */
public class AddressBean implements java.io.Serializable {
    private String receiver_address;
    private String receiver_city;
    private String receiver_district;
    private String receiver_mobile;
    private String receiver_state;
    private String receiver_name;
    private String street;

    public String getReceiver_address() {
        return receiver_address;
    }

    public String getReceiver_city() {
        return receiver_city;
    }

    public String getReceiver_district() {
        return receiver_district;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public String getReceiver_state() {
        return receiver_state;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String street() {
        return street;
    }
}
