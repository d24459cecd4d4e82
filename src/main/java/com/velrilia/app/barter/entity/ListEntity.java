/*
 * Holds one listing's picture, name, address, deposit and shop for a list row; every field is read
 * only.
 */
package com.velrilia.app.barter.entity;

/**
 * One barter listing in a goods list, filled from JSON; the field names are the keys.
 */
public class ListEntity {
    private String id;
    private String name;
    /**
     * pics is a single string here, not a list, so the JSON key must hold text for Gson to fill
     * it.
     */
    private String pics;
    /**
     * deposit_cash is an int, so an absent key leaves it 0.
     */
    private int deposit_cash;
    private String address;
    private String logo_url;
    private String shop_id;
    private String shop_name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPics() {
        return pics;
    }

    public int getDeposit_cash() {
        return deposit_cash;
    }

    public String getAddress() {
        return address;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }
}
