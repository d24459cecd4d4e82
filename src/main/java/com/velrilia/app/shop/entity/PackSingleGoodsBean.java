/*
 * Serializable holder for one entry of GoodsDetailEntity's bigItemsList: item id, names, an image
 * URL and key/value strings with matching id strings.
 */
package com.velrilia.app.shop.entity;

import java.io.Serializable;

public class PackSingleGoodsBean implements Serializable {
    private String image_url;
    private int item_id;
    private String item_name;
    /**
     * key_ids and value_ids are single strings, not lists; this class neither splits them nor
     * checks them against name and value.
     */
    private String key_ids;
    /**
     * name and item_name are separate fields with separate accessors; setting one leaves the other
     * unchanged.
     */
    private String name;
    private String value;
    private String value_ids;

    public String getImage_url() {
        return image_url;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getKey_ids() {
        return key_ids;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getValue_ids() {
        return value_ids;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setKey_ids(String key_ids) {
        this.key_ids = key_ids;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue_ids(String value_ids) {
        this.value_ids = value_ids;
    }
}
