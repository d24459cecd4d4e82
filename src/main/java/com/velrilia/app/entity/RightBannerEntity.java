/*
 * Holds a banner block with a title, icon_url, ids, a long cutdown value and a list of ListBean
 * product rows, as mutable fields with no checks. Several fields are declared below the methods
 * that use them. Java resolves fields regardless of declaration order, so their position changes
 * nothing.
 */
package com.velrilia.app.entity;

import java.util.List;

public class RightBannerEntity {
    private int pageid;

    private String icon_url;
    private int component_id;
    private String desc;
    private String type;
    private int ui_type;
    /**
     * Null until setList is called; the list is stored and returned by reference.
     */
    private List<ListBean> list;
    /**
     * Held as a long here but as an int in ServerConfigModel, so copying the config value in
     * widens without loss, while the reverse cast can drop high bits.
     */
    private long cutdown;

    public long getCutdown() {
        return cutdown;
    }

    public void setCutdown(long cutdown) {
        this.cutdown = cutdown;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared after its getter and setter, which is legal because field declaration order does
     * not affect access from methods.
     */
    private String title;

    public int getPageid() {
        return pageid;
    }

    public void setPageid(int pageid) {
        this.pageid = pageid;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getComponent_id() {
        return component_id;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUi_type() {
        return ui_type;
    }

    public void setUi_type(int ui_type) {
        this.ui_type = ui_type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Has the same twelve fields with the same types as HomeListEntity.ListBean but is a separate
     * class, so rows must be copied field by field to move between the two.
     */
    public static class ListBean {
        private int component_id;
        private int goodsType;
        private int is_zhibo;
        private String item_name;

        public int getIs_zhibo() {
            return is_zhibo;
        }

        public void setIs_zhibo(int is_zhibo) {
            this.is_zhibo = is_zhibo;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        /**
         * pics and the fields after it are declared below the accessors that read them;
         * declaration order does not affect them.
         */
        private String pics;
        private int item_id;
        private int market_price;
        private int price;
        private int sales;
        private String sort_type;
        private String tags;

        public int getComponent_id() {
            return component_id;
        }

        public void setComponent_id(int component_id) {
            this.component_id = component_id;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public int getMarket_price() {
            return market_price;
        }

        public void setMarket_price(int market_price) {
            this.market_price = market_price;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getSort_type() {
            return sort_type;
        }

        public void setSort_type(String sort_type) {
            this.sort_type = sort_type;
        }

        public String getSales_text() {
            return sales_text;
        }

        public void setSales_text(String sales_text) {
            this.sales_text = sales_text;
        }

        /**
         * sales_text sits after its accessors, like title and pics, with no effect on behaviour.
         */
        private String sales_text;

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

    }
}
