/*
 * Mutable record of one goods listing with shop fields, a logo URL, a text price and an int
 * deposit, all with plain accessors. county_id is declared as Object, so it keeps a value of
 * whatever type was assigned, and callers must check its runtime type before they cast it.
 * LocalGoodsEntity types its county_id field as String.
 */
package com.velrilia.app.barter.entity;

public class GuojiGoodsEntity {

    private String id;
    private String cust_price;
    private String pics;
    private String spu_id;
    private int deposit_cash;
    private String shop_name;
    private String shop_id;
    private Object county_id;
    private String name;
    private String logo_url;

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    /**
     * Returns the stored object as is. A cast to String throws ClassCastException if a number or
     * another type was stored, while null passes any cast.
     */
    public Object getCounty_id() {
        return county_id;
    }

    public String getCust_price() {
        return cust_price;
    }

    public int getDeposit_cash() {
        return deposit_cash;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPics() {
        return pics;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getSpu_id() {
        return spu_id;
    }

    public void setCounty_id(Object county_id) {
        this.county_id = county_id;
    }

    public void setCust_price(String cust_price) {
        this.cust_price = cust_price;
    }

    public void setDeposit_cash(int deposit_cash) {
        this.deposit_cash = deposit_cash;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setSpu_id(String spu_id) {
        this.spu_id = spu_id;
    }
}
