/*
 * Describes one item listing with category ids, item identity, picture and spec strings, and
 * several integer counters, each behind a plain getter and setter. Nothing validates or derives
 * values: every setter overwrites its field, unset ints read 0 and unset strings read null.
 */
package com.velrilia.app.supermarket.entity;

public class ElseShopListEntity {

    /**
     * Two separate category ids are kept, and the class does not check that category2_id belongs
     * under category_id.
     */
    private int category2_id;
    private int category_id;
    private int item_id;
    private String item_name;
    private String pic;
    private int price;
    private int sales_num;
    /**
     * select_num is an ordinary mutable field like the rest, so changing it on a shared instance
     * changes it for every holder of that reference.
     */
    private int select_num;
    private int shop_id;
    private String specs;
    private int store;

    public int getCategory2_id() {
        return category2_id;
    }

    public int getCategory_id() {
        return category_id;
    }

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

    public void setCategory2_id(int category2_id) {
        this.category2_id = category2_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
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
