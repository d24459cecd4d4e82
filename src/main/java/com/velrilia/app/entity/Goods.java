/*
 * The widest of the item records here. Besides the id, name, prices, pics and tags of
 * DailySpecials, it carries an item id, a sales count with a separate sales_text string, an
 * is_zhibo int, a sort_type string and a goodsType int. All twelve fields are set and read through
 * plain accessors with no checks, so the class never derives one field from another.
 */
package com.velrilia.app.entity;

public class Goods {

    private int component_id;
    private String item_name;
    private int market_price;
    private String pics;
    private int price;
    private String tags;
    private int item_id;
    /**
     * sales and sales_text are stored independently; setting the count does not update the text,
     * so a caller changing one must also set the other to keep them matching.
     */
    private int sales;
    private int is_zhibo;
    private String sales_text;
    private String sort_type;
    /**
     * The only camelCase field in these records; its accessors are getGoodsType and setGoodsType.
     */
    private int goodsType;

    public int getComponent_id() {
        return component_id;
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

    public int getIs_zhibo() {
        return is_zhibo;
    }

    public String getSales_text() {
        return sales_text;
    }

    public String getSort_type() {
        return sort_type;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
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

    public void setIs_zhibo(int is_zhibo) {
        this.is_zhibo = is_zhibo;
    }

    public void setSales_text(String sales_text) {
        this.sales_text = sales_text;
    }

    public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }
}
