/*
 * Holds one collected item, each value a plain field with a getter and setter. The seven fields
 * match the first seven of BrowseHistoryModel in name and order, but there is no sales text or
 * goods type. Unlike that class, it does not implement Serializable, so it cannot go through Java
 * serialization as it stands.
 */
package com.velrilia.app.mine.entity;

public class CollectHistortEntity {

    private int item_id;
    private String item_name;
    private int market_price;
    private int sales;
    private String pics;
    private String tags;
    private int price;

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

    public int getSales() {
        return sales;
    }

    public String getTags() {
        return tags;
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

    public void setTags(String tags) {
        this.tags = tags;
    }
}
