/*
 * Mutable record of one favorited goods entry: the favorite's int id, the item id as text, a
 * picture string, the name, an attribute value and the address. Each field has a plain getter and
 * setter. fav_id defaults to 0, and the strings default to null until set.
 */
package com.velrilia.app.barter.entity;

public class FavGoodsEntity {

    /**
     * An int, so a long fav_id above 2147483647 from DetailEntity cannot be stored here without
     * losing its value.
     */
    private int fav_id;
    private String item_id;
    private String pics;
    private String name;
    private String attr_value;
    private String address;

    public String getAddress() {
        return address;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public int getFav_id() {
        return fav_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getName() {
        return name;
    }

    public String getPics() {
        return pics;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public void setFav_id(int fav_id) {
        this.fav_id = fav_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
