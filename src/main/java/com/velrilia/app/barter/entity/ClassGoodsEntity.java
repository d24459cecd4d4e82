/*
 * Mutable record of one goods listing and its shop: ids, name, pictures, address, logo URL,
 * prices, deposit and count, each with plain accessors. cust_price and num are text, while price2
 * and deposit_cash are ints. Numeric use of cust_price or num therefore needs parsing by the
 * caller, and that parsing fails on null or non-numeric text.
 */
package com.velrilia.app.barter.entity;

public class ClassGoodsEntity {

    private String id;
    private String cust_price;
    /**
     * An int that defaults to 0, so an unset price2 cannot be told apart from a real zero; the
     * same holds for deposit_cash.
     */
    private int price2;
    private String pics;
    private String spu_id;
    private int deposit_cash;
    private String address;
    private String name;
    private String shop_name;
    private String shop_id;
    private String num;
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

    public String getNum() {
        return num;
    }

    public String getPics() {
        return pics;
    }

    public int getPrice2() {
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

    public void setNum(String num) {
        this.num = num;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setPrice2(int price2) {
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
