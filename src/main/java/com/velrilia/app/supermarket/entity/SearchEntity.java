/*
 * Describes one search result item with an id, a name, picture and spec strings, a price, and
 * counters for sales, selection and stock, each read and written by plain accessors. It has the
 * same item fields as the shop listing entity except the two category ids, yet the classes share
 * no supertype, so converting one to the other means copying field by field. Values pass through
 * unchanged, and unset ints read 0.
 */
package com.velrilia.app.supermarket.entity;

public class SearchEntity {

    private int item_id;
    private String item_name;
    private String pic;
    private int price;
    private int sales_num;
    private int select_num;
    private int shop_id;
    private String specs;
    private int store;

    public int getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getPic() {
        return pic;
    }

    public int getPrice() {
        return price;
    }

    public int getSales_num() {
        return sales_num;
    }

    public int getSelect_num() {
        return select_num;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getSpecs() {
        return specs;
    }

    public int getStore() {
        return store;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Stores any int, including a negative one, without checks.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public void setSelect_num(int select_num) {
        this.select_num = select_num;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setStore(int store) {
        this.store = store;
    }
}
