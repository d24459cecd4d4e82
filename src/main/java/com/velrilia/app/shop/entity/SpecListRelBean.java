/*
 * One spec combination of a goods, either filled from JSON or set field by field through the
 * setters. PayOrderModel carries one as selectSpecs, which is null without a spec, and this class
 * is Serializable so it can travel inside that model's Intent extra.
 */
package com.velrilia.app.shop.entity;

/**
 * Filled from JSON; the field names are the keys.
 */
public class SpecListRelBean implements java.io.Serializable {
    /**
     * price, discount_price and activity_price are plain ints. This class applies no unit or
     * rounding, so callers decide how to show them.
     */
    private int price;
    private int discount_price;
    private String image_url;
    private int activity_price;
    private int activity_store;
    private int item_id;
    /**
     * store is a string while activity_store is an int, so the two stock figures need different
     * handling by whoever reads them.
     */
    private String store;
    /**
     * value_ids is kept as one string; nothing in this class splits it.
     */
    private String value_ids;
    private String key_ids;
    private String name;
    private String value;

    public int getPrice() {
        return price;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getActivity_price() {
        return activity_price;
    }

    public int getActivity_store() {
        return activity_store;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getStore() {
        return store;
    }

    public String getValue_ids() {
        return value_ids;
    }

    public void setActivity_price(int activity_price) {
        this.activity_price = activity_price;
    }

    public void setActivity_store(int activity_store) {
        this.activity_store = activity_store;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setKey_ids(String key_ids) {
        this.key_ids = key_ids;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setValue_ids(String value_ids) {
        this.value_ids = value_ids;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
