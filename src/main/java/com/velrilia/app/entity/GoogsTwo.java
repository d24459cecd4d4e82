/*
 * Item record with the GoodsTv fields plus an int sales count, all reached through accessors that
 * store and return values as given. Unlike Goods, it has no sales_text, sort_type or goodsType, so
 * copying a Goods into this type leaves those three fields behind.
 */
package com.velrilia.app.entity;

public class GoogsTwo {

    private int component_id;
    private int is_zhibo;
    private String item_name;
    private int market_price;
    private String pics;
    private int price;
    private String tags;
    private int item_id;
    /**
     * A plain int with no lower bound here; a negative count is stored as given, and values beyond
     * Integer.MAX_VALUE cannot be held.
     */
    private int sales;

    public int getComponent_id() {
        return component_id;
    }

    public int getIs_zhibo() {
        return is_zhibo;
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

    public int getItem_id() {
        return item_id;
    }

    public int getSales() {
        return sales;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
    }

    public void setIs_zhibo(int is_zhibo) {
        this.is_zhibo = is_zhibo;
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

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }
}
