/*
 * Mutable record of one home list goods entry with shop fields, a logo URL, prices and an int
 * deposit, all with plain accessors. Both cust_price and price2 are text here, while
 * ClassGoodsEntity keeps price2 as an int. The same value therefore needs parsing or formatting
 * when it moves between the two classes.
 */
package com.velrilia.app.barter.entity;

public class HomeListEntity {

    private String id;
    private String cust_price;
    /**
     * Null until set. Parsing it as a number fails on null or non-numeric text, so callers must
     * check the value before converting it.
     */
    private String price2;
    private String pics;
    private String spu_id;
    /**
     * An int that defaults to 0, so an unset deposit reads as zero rather than as missing, unlike
     * the text fields, which read null.
     */
    private int deposit_cash;
    private String address;
    private String name;
    private String shop_name;
    private String shop_id;
    private String logo_url;

    public String getAddress() {
        return address;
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

    public String getLogo_url() {
        return logo_url;
    }

    public String getName() {
        return name;
    }

    public String getPics() {
        return pics;
    }

    public String getPrice2() {
        return price2;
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

    public void setAddress(String address) {
        this.address = address;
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

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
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
