/*
 * Holds one favourite goods item. FavoriteSearchActivity matches itemName against the search words
 * and opens the goods by itemId. Prices are whole ints as received, and pic, sales_text and tags
 * are plain strings.
 */
package com.velrilia.app.mine.entity;

/**
 * Filled from JSON; the field names are the keys.
 */
public class FavoriteGoodsModel implements java.io.Serializable {
    private int itemId;
    private int goodsType;
    private String itemName;
    private int market_price;
    private String pic;
    private int price;
    private String sales_text;
    private String tags;

    public int getItemId() {
        return itemId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getItemName() {
        return itemName;
    }

    public int getMarket_price() {
        return market_price;
    }

    public String getPic() {
        return pic;
    }

    public int getPrice() {
        return price;
    }

    public String getSales_text() {
        return sales_text;
    }

    public String getTags() {
        return tags;
    }
}
