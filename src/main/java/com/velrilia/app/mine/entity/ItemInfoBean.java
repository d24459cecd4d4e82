/*
 * Describes one item line of an order: item id and default_item_id, an int price, a quantity,
 * picture, name and a nested SpecBean holding an attribute_values string. Each member only stores
 * and returns its value, so any total such as price times num is worked out by the caller.
 */
package com.velrilia.app.mine.entity;

import java.io.Serializable;

public class ItemInfoBean implements Serializable {

    private int item_id;
    private int default_item_id;
    private int price;
    private String pic;
    /**
     * No range check, so zero or negative counts are stored as given.
     */
    private int num;
    private String item_name;
    private SpecBean spec;

    public int getDefault_item_id() {
        return default_item_id;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public int getNum() {
        return num;
    }

    public String getPic() {
        return pic;
    }

    public int getPrice() {
        return price;
    }

    public SpecBean getSpec() {
        return spec;
    }

    public void setDefault_item_id(int default_item_id) {
        this.default_item_id = default_item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSpec(SpecBean spec) {
        this.spec = spec;
    }

    /**
     * Static nested holder with one string; spec stays null until set, so callers must check it
     * before calling getAttribute_values.
     */
    public static class SpecBean {
        private String attribute_values;

        public String getAttribute_values() {
            return attribute_values;
        }

        public void setAttribute_values(String attribute_values) {
            this.attribute_values = attribute_values;
        }

    }
}
