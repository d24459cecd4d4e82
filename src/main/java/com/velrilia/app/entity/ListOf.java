/*
 * Holds one entry for a list or grid as mutable fields without checks. These are text, title, icon
 * and target strings, item values such as item_name, pics, price and item_id, a drawable resource
 * id and a boolean flag.
 */
package com.velrilia.app.entity;

import com.velrilia.app.R;

public class ListOf {
    private int component_id;
    private String target;
    // default drawable resource id
    private int draw = R.drawable.ic_category_all;
    private String text;
    private String icon;
    private String title;
    /**
     * Starts false and is read by isBoolean and written by setBoolean; the explicit initializer
     * matches Java's default for boolean.
     */
    private boolean isBoolean = false;
    private String item_name;
    private String pics;
    private int price;
    /**
     * page_id is a String here, whereas HomeListEntity and RightBannerEntity hold pageid as an
     * int, so copying between them needs a conversion.
     */
    private String page_id;
    private int item_id;

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public boolean isBoolean() {
        return isBoolean;
    }

    public void setBoolean(boolean aBoolean) {
        isBoolean = aBoolean;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


    /**
     * Returns the ic_category_all id until setDraw is called, so an entry never given a drawable
     * still yields that resource id rather than 0.
     */
    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }


    public int getComponent_id() {
        return component_id;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }


    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }
}
