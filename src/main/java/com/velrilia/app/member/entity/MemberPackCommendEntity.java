/*
 * Gson-mapped reply holding a status code and a list of recommended gift-pack items. The
 * snake_case JSON keys reach camelCase fields through @SerializedName, while status, data, pics,
 * price and text match keys of their own name. A key the reply lacks leaves its field at 0 or
 * null, so getData can return null.
 */
package com.velrilia.app.member.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The recommended gift-pack goods (api/index code=big_gift_item).
 */
public class MemberPackCommendEntity {

    private int status;
    private ArrayList<DataBean> data;

    public int getStatus() {
        return status;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One recommended item, with the same keys as MemberPackListEntity's item plus top_text.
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
        @SerializedName("top_text")
        private String topText;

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

        public String getTopText() {
            return topText;
        }
    }
}
