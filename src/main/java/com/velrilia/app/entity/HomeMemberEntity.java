/*
 * Holds a home block whose list carries ListBean rows, each with three price ints and a pics list,
 * plus block-level strings and ids, all as unvalidated mutable fields. Every getter returns the
 * stored value or reference as is, so unset ints read 0 and unset strings and lists read null.
 */
package com.velrilia.app.entity;

import java.util.List;

public class HomeMemberEntity {

    /**
     * Named bg_img_url here but bg_url in HomeListEntity; the two are separate fields on separate
     * types.
     */
    private String bg_img_url;
    private int component_id;
    private String desc;
    private String icon_url;
    private String type;
    private int ui_type;
    /**
     * Null until setList is called; the list is stored and returned by reference.
     */
    private List<ListBean> list;

    public String getBg_img_url() {
        return bg_img_url;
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

    public String getType() {
        return type;
    }

    public int getUi_type() {
        return ui_type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setBg_img_url(String bg_img_url) {
        this.bg_img_url = bg_img_url;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUi_type(int ui_type) {
        this.ui_type = ui_type;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Row type of list. Unlike HomeListEntity.ListBean, it has discount_price, tag and text, and
     * it keeps pics as a list.
     */
    public static class ListBean {
        /**
         * discount_price, market_price and price are three independent ints; nothing derives one
         * from another or keeps them ordered, so discount_price 0 with price 100 is stored as is.
         */
        private int discount_price;
        private int item_id;
        private String item_name;
        private int market_price;
        private int price;
        private String tag;
        private String text;
        /**
         * Typed as Object, so any value can be stored here and callers must check its runtime type
         * before casting.
         */
        private Object top_text;
        /**
         * Null until set; getPics hands out the stored list itself, so edits through it change
         * this row.
         */
        private List<String> pics;

        public int getDiscount_price() {
            return discount_price;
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

        public int getPrice() {
            return price;
        }

        public String getTag() {
            return tag;
        }

        public String getText() {
            return text;
        }

        public Object getTop_text() {
            return top_text;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setDiscount_price(int discount_price) {
            this.discount_price = discount_price;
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

        public void setPrice(int price) {
            this.price = price;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTop_text(Object top_text) {
            this.top_text = top_text;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }
    }
}
