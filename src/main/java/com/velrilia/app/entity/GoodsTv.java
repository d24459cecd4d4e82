/*
 * Item record holding a component id, item id, name, the two int prices, pics, tags and an
 * is_zhibo int, each with a plain getter and setter. Unlike Goods and GoogsTwo, it has no sales
 * fields. It has no logic: values go in and come out unchanged, ints default to 0 and strings to
 * null.
 */
package com.velrilia.app.entity;

public class GoodsTv {

    private int component_id;
    private int is_zhibo;
    /**
     * Kept next to component_id as a separate int; nothing here ties an item id to a component.
     */
    private int item_id;
    private String item_name;
    private int market_price;
    private String pics;
    private int price;
    private String tags;

    public int getComponent_id() {
        return component_id;
    }

    public int getIs_zhibo() {
        return is_zhibo;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public int getMarket_price() {
        return market_price;
    }

    public String getPics() {
        return pics;
    }

    public int getPrice() {
        return price;
    }

    public String getTags() {
        return tags;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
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

    public void setTags(String tags) {
        this.tags = tags;
    }
}
