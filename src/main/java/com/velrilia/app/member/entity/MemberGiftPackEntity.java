/*
 * Serializable holder for one gift pack item: its item and activity ids, a name and a title, image
 * strings, three integer prices and a selection flag, all reached through plain getters and
 * setters. No field carries a SerializedName annotation, so a reflective JSON mapper that matches
 * field names would look for these exact snake_case names.
 */
package com.velrilia.app.member.entity;

import java.io.Serializable;

public class MemberGiftPackEntity implements Serializable {

    private String item_name;
    private int item_id;
    private String title;
    private String pics;
    /**
     * Prices are ints here, whereas MemberGiftPackGroupEntity keeps market_price as a String.
     */
    private int market_price;
    private int price;
    private int total_free;
    private String icon;
    private int activity_id;
    /**
     * Defaults to false; it is read through isSelected and written through setIs_select, so the
     * two accessors do not form one JavaBean property name.
     */
    private boolean is_select;

    public int getActivity_id() {
        return activity_id;
    }

    public String getIcon() {
        return icon;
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

    public String getTitle() {
        return title;
    }

    public int getTotal_free() {
        return total_free;
    }

    public boolean isSelected() {
        return is_select;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_free(int total_free) {
        this.total_free = total_free;
    }
}
