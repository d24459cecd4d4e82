/*
 * Holds one block's texts, images and a list of items as a mutable object; the nested ListBean
 * holds each item's id, name, pictures and price. Every field goes through plain getters and
 * setters with no checks.
 */
package com.velrilia.app.entity;

import java.util.List;

public class YhEntity {
    private String bg_img_url;
    private int component_id;
    private String desc;
    private String icon_url;
    private int is_free;
    /**
     * list is null until setList is called, and setList keeps the caller's List reference, so
     * later changes to that list show through getList.
     */
    private List<ListBean> list;
    private String text1;
    private String text2;
    /**
     * type is a String here, whereas Text and TimeKill keep type as an int.
     */
    private String type;
    private int ui_type;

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

    public int getIs_free() {
        return is_free;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getType() {
        return type;
    }

    public int getUi_type() {
        return ui_type;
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

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUi_type(int ui_type) {
        this.ui_type = ui_type;
    }

    /**
     * ListBean is static, so items can be created without a YhEntity instance; its item_id is a
     * String, unlike the int item_id in TimeKill.
     */
    public static class ListBean {

        private String item_id;
        private String item_name;
        private String pics;
        /**
         * price is a plain int with no unit applied here.
         */
        private int price;


        public String getItem_id() {
            return item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getPics() {
            return pics;
        }

        public int getPrice() {
            return price;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }

}
