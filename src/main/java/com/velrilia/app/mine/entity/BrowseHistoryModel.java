/*
 * Carries one entry of a browsed-goods list: item id and name, picture and tag text, current and
 * market price, a sales count with a separate display text, and a goods type number. Every member
 * is a plain field or accessor with no checks or conversions.
 */
package com.velrilia.app.mine.entity;

import java.io.Serializable;

public class BrowseHistoryModel implements Serializable {

    private int item_id;
    private String item_name;
    private int market_price;
    private int sales;
    private String pics;
    private String tags;
    private int price;
    /**
     * Text kept beside the numeric sales count; nothing here keeps the two in step.
     */
    private String sales_text;
    /**
     * Read and written only through getGoodType and setGoodType, whose names drop the s of the
     * field name, so search for both spellings when tracing this value.
     */
    private int goodsType;

    public int getGoodType() {
        return goodsType;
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

    public int getSales() {
        return sales;
    }

    public String getSales_text() {
        return sales_text;
    }

    public String getTags() {
        return tags;
    }

    public void setGoodType(int goodType) {
        this.goodsType = goodType;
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

    public void setTags(String tags) {
        this.tags = tags;
    }


}
