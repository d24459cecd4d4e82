/*
 * Gson-mapped reply holding a status code and a List of member gift-pack items, read only through
 * getters. Fields without @SerializedName, such as status, data, pics, price and text, bind to
 * JSON keys of the same name. A key the reply lacks leaves its field at 0 or null.
 */
package com.velrilia.app.member.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The member gift packs (api/index code=big_gift_items).
 */
public class MemberPackListEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One gift pack: the same keys as the recommended item, without top_text.
     */
    public static class DataBean {
        @SerializedName("item_id")
        private int itemId;
        @SerializedName("item_name")
        private String itemName;
        private String pics;
        private int price;
        @SerializedName("market_price")
        private int marketPrice;
        @SerializedName("discount_price")
        private int discountPrice;
        private String text;

        public int getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getPics() {
            return pics;
        }

        public int getPrice() {
            return price;
        }

        public int getMarketPrice() {
            return marketPrice;
        }

        public int getDiscountPrice() {
            return discountPrice;
        }

        public String getText() {
            return text;
        }
    }
}
