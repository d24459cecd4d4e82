/*
 * Models a response envelope of status, message and a list of DataBean goods entries. Gson's
 * SerializedName annotations map JSON keys onto fields whose Java names differ, such as item_id
 * onto itemId. Unlike the other entity classes it does not implement Serializable.
 * MemberZoneCategoryFragment also builds DataBean instances directly with the no-arg constructor
 * as blank rows, so each of their fields holds 0 or null.
 */
package com.velrilia.app.home.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MemberZoneListBean {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    /**
     * Gson leaves this list null when the data key is absent, and getData returns it as is.
     */
    @SerializedName("data")
    private ArrayList<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson and other code can create it without an outer MemberZoneListBean;
     * there is one instance per element of the data array.
     */
    public static class DataBean {

        /**
         * component_id is parsed into an int here, unlike the String field of CommonGoodsEntity,
         * so a non-numeric JSON value makes Gson's parsing fail.
         */
        @SerializedName("component_id")
        private int componentId;
        /**
         * title and group_price carry no annotation, so Gson matches them by their field names
         * unless its naming policy is changed.
         */
        private String title;
        @SerializedName("item_id")
        private int itemId;
        @SerializedName("item_name")
        private String itemName;
        @SerializedName("pics")
        private String pics;
        @SerializedName("price")
        private int price;
        @SerializedName("market_price")
        private int marketPrice;
        /**
         * discount_price keeps its snake_case Java name and getter, unlike the camelCase fields
         * around it.
         */
        @SerializedName("discount_price")
        private int discount_price;
        @SerializedName("is_zhibo")
        private int isZhibo;
        @SerializedName("sales")
        private int sales;
        @SerializedName("tags")
        private String tags;
        private int group_price;

        public int getComponentId() {
            return componentId;
        }

        public void setComponentId(int componentId) {
            this.componentId = componentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(int marketPrice) {
            this.marketPrice = marketPrice;
        }

        public int getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(int discount_price) {
            this.discount_price = discount_price;
        }

        public int getIsZhibo() {
            return isZhibo;
        }

        public void setIsZhibo(int isZhibo) {
            this.isZhibo = isZhibo;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getGroup_price() {
            return group_price;
        }

        public void setGroup_price(int group_price) {
            this.group_price = group_price;
        }
    }
}
