/*
 * Holds one home-feed record as a mutable set of values, with a getter and setter per field and no
 * checks, so ints read 0 and references read null until set. The outer object carries display
 * strings such as title, desc, bg_url and icon_url next to per-item values such as item_name,
 * price and sales. Its list field holds ListBean rows that repeat twelve of the item fields.
 * isShow is the only method that derives a value, turning the is_fav number into a boolean.
 */
package com.velrilia.app.entity;

import java.util.List;

public class HomeListEntity {
    private int goodsType;
    /**
     * Kept as an int, not a boolean; no method here interprets its value.
     */
    private int is_zhibo;
    private String item_name;
    /**
     * pics is a single String here, while HomeMemberEntity.ListBean keeps pics as a List<String>,
     * so code moving data between the two must convert.
     */
    private String pics;
    private String sales_text;
    private String tags;
    private String bg_url;
    private int component_id;
    private String desc;
    private String icon_url;
    /**
     * Read by isShow, where only the value 1 counts as set.
     */
    private int is_fav;
    private int item_id;
    /**
     * market_price and price are independent ints with no unit or range enforced, so nothing keeps
     * one at or below the other and negative values are stored as given.
     */
    private int market_price;
    private String more_target;
    /**
     * pageid is an int here, whereas ListOf holds page_id as a String, so copying between them
     * needs a conversion.
     */
    private int pageid;
    private int price;
    private int sales;
    private String sort_type;
    private String title;
    private int ttj_fee;
    private String type;
    private int ui_type;

    /**
     * Stays null until setList is called, so callers iterating it must check for null; an empty
     * list and null are distinct states here.
     */
    private List<ListBean> list;

    /**
     * Returns true only when is_fav equals 1; 0 (the default), 2 and -1 all give false. For
     * example, after setIs_fav(1) it returns true, and after setIs_fav(2) it returns false. It
     * reads through getIs_fav rather than the field directly.
     */
    public boolean isShow() {
        return getIs_fav() == 1;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getIs_zhibo() {
        return is_zhibo;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getPics() {
        return pics;
    }

    public String getSales_text() {
        return sales_text;
    }

    public String getTags() {
        return tags;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setIs_zhibo(int is_zhibo) {
        this.is_zhibo = is_zhibo;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setSales_text(String sales_text) {
        this.sales_text = sales_text;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getBg_url() {
        return bg_url;
    }

    public int getComponent_id() {
        return component_id;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public int getItem_id() {
        return item_id;
    }

    public int getMarket_price() {
        return market_price;
    }

    public String getMore_target() {
        return more_target;
    }

    public int getPageid() {
        return pageid;
    }

    public int getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public String getSort_type() {
        return sort_type;
    }

    public String getTitle() {
        return title;
    }

    public int getTtj_fee() {
        return ttj_fee;
    }

    public String getType() {
        return type;
    }

    public int getUi_type() {
        return ui_type;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * entity's contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public void setMore_target(String more_target) {
        this.more_target = more_target;
    }

    public void setPageid(int pageid) {
        this.pageid = pageid;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTtj_fee(int ttj_fee) {
        this.ttj_fee = ttj_fee;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUi_type(int ui_type) {
        this.ui_type = ui_type;
    }

    /**
     * Keeps the caller's list by reference; later edits to that list show through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row of list, with the same twelve item fields and types as the outer class but no is_fav
     * and no isShow. RightBannerEntity.ListBean has the identical field set, yet it is a separate
     * type, so rows move between the two only by copying each field.
     */
    public static class ListBean {
        private int is_zhibo;
        private String pics;
        private String sales_text;
        private String tags;
        private int component_id;
        private String item_name;
        private int goodsType;
        private int item_id;
        private int market_price;
        private int price;
        private int sales;
        private String sort_type;


        public int getIs_zhibo() {
            return is_zhibo;
        }

        public String getPics() {
            return pics;
        }

        public String getSales_text() {
            return sales_text;
        }

        public String getTags() {
            return tags;
        }

        public void setIs_zhibo(int is_zhibo) {
            this.is_zhibo = is_zhibo;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public void setSales_text(String sales_text) {
            this.sales_text = sales_text;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getComponent_id() {
            return component_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public int getItem_id() {
            return item_id;
        }

        public int getMarket_price() {
            return market_price;
        }

        public int getPrice() {
            return price;
        }

        public int getSales() {
            return sales;
        }

        public String getSort_type() {
            return sort_type;
        }

        public void setComponent_id(int component_id) {
            this.component_id = component_id;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public void setMarket_price(int market_price) {
            this.market_price = market_price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public void setSort_type(String sort_type) {
            this.sort_type = sort_type;
        }
    }
}
