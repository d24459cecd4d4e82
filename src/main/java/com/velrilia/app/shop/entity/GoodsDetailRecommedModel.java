/*
 * Serializable holder for one recommended item entry: identifiers, name, picture string, prices,
 * sales figures and tag text, each with a getter and setter that copy the value in or out
 * unchanged. Numeric fields are ints with no range checks; unset ones read as 0 and unset strings
 * as null.
 */
package com.velrilia.app.shop.entity;

import java.io.Serializable;

public class GoodsDetailRecommedModel implements Serializable {
    private String component_id;
    /**
     * Exposed through getGoods_type and setGoods_type, so a mapper working through fields sees the
     * key goodsType while one working through accessors sees goods_type.
     */
    private int goodsType;
    private int is_zhibo;
    private int item_id;
    private String item_name;
    private int market_price;
    /**
     * Held as one string rather than a list, unlike the pics list in GoodsinfoBean; any splitting
     * is left to callers.
     */
    private String pics;
    private int price;
    private int sales;
    private String sales_text;
    private String sort_type;
    private String tags;
    /**
     * tags, sales_text and ttj_fee are strings, so any numeric use of them needs parsing first.
     */
    private String ttj_fee;

    public String getComponent_id() {
        return this.component_id;
    }

    public int getGoods_type() {
        return this.goodsType;
    }

    public int getIs_zhibo() {
        return this.is_zhibo;
    }

    public int getItem_id() {
        return this.item_id;
    }

    public String getItem_name() {
        return this.item_name;
    }

    public int getMarket_price() {
        return this.market_price;
    }

    public String getPics() {
        return this.pics;
    }

    public int getPrice() {
        return this.price;
    }

    public int getSales() {
        return this.sales;
    }

    public String getSales_text() {
        return this.sales_text;
    }

    public String getSort_type() {
        return this.sort_type;
    }

    public String getTags() {
        return this.tags;
    }

    public String getTtj_fee() {
        return this.ttj_fee;
    }

    public void setComponent_id(String component_id) {
        this.component_id = component_id;
    }

    public void setGoods_type(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setIs_zhibo(int is_zhibo) {
        this.is_zhibo = is_zhibo;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSales_text(String sales_text) {
        this.sales_text = sales_text;
    }

    public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTtj_fee(String ttj_fee) {
        this.ttj_fee = ttj_fee;
    }
}
