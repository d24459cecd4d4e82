/*
 * Holds one goods record as a mutable bean with a getter and setter per field. It implements
 * Serializable, so an instance can go through Java serialization whole. The fields keep snake_case
 * names except goodsType. No method here checks or converts a value, so every field stays at its
 * Java default (0 or null) until its setter runs.
 */
package com.velrilia.app.home.entity;

import java.io.Serializable;

/**
 * 数据entity
 */

public class CommonGoodsEntity implements Serializable {
    /**
     * Kept as a String here, while MemberZoneListBean.DataBean holds its component id as an int.
     */
    private String component_id;

    private int item_id;
    private String item_name;
    private String pics;
    /**
     * The price fields are plain ints with no unit or scale applied in this class. price,
     * market_price and discount_price are stored independently, so nothing keeps them in any order
     * relative to each other.
     */
    private int price;
    private int market_price;
    private String tags;
    private int discount_price;
    private int is_zhibo;
    private int sales;
    /**
     * ttj_fee and sales_text are Strings while sales is an int, so the text value is stored as
     * given and is never derived from sales here.
     */
    private String ttj_fee;
    private String sales_text;
    private int goodsType;

    public String getComponent_id() {
        return component_id;
    }

    public void setComponent_id(String component_id) {
        this.component_id = component_id;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMarket_price() {
        return market_price;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public int getIs_zhibo() {
        return is_zhibo;
    }

    public void setIs_zhibo(int is_zhibo) {
        this.is_zhibo = is_zhibo;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getTtj_fee() {
        return ttj_fee;
    }

    public void setTtj_fee(String ttj_fee) {
        this.ttj_fee = ttj_fee;
    }

    public String getSales_text() {
        return sales_text;
    }

    public void setSales_text(String sales_text) {
        this.sales_text = sales_text;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }
}
