/*
 * Carries one product entry together with its component settings as a plain mutable object. Every
 * private field has a matching getter and setter that read or overwrite it, with no checks and no
 * derived values. Unset ints read as 0 and unset Strings as null.
 */
package com.velrilia.app.entity;

public class TimeKill {

    private int col_len;
    private int component_id;
    private int full;
    /**
     * item_id is an int here, whereas YhEntity.ListBean stores item_id as a String.
     */
    private int item_id;
    private String item_name;
    private String list_query_sql_url;
    /**
     * market_price and price are both plain ints with no unit or scale applied in this class, and
     * nothing here compares them or computes their difference.
     */
    private int market_price;
    private int max_len;
    private String more;
    /**
     * more_target is an int in this class but a String in Text, so the two cannot share a value
     * without conversion.
     */
    private int more_target;
    private int page_size;
    /**
     * pics and tags are each a single String; any splitting into several images or tags has to
     * happen outside this class.
     */
    private String pics;
    private int price;
    private String subtitle;
    private String tags;
    private String title;
    private int type;
    private int ui_type;
    private String url;

    public int getCol_len() {
        return col_len;
    }

    public int getComponent_id() {
        return component_id;
    }

    public int getFull() {
        return full;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getList_query_sql_url() {
        return list_query_sql_url;
    }

    public int getMarket_price() {
        return market_price;
    }

    public int getMax_len() {
        return max_len;
    }

    public String getMore() {
        return more;
    }

    public int getMore_target() {
        return more_target;
    }

    public int getPage_size() {
        return page_size;
    }

    public String getPics() {
        return pics;
    }

    public int getPrice() {
        return price;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUi_type() {
        return ui_type;
    }

    public String getUrl() {
        return url;
    }

    public void setCol_len(int col_len) {
        this.col_len = col_len;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
    }

    public void setFull(int full) {
        this.full = full;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setList_query_sql_url(String list_query_sql_url) {
        this.list_query_sql_url = list_query_sql_url;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public void setMax_len(int max_len) {
        this.max_len = max_len;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setMore_target(int more_target) {
        this.more_target = more_target;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUi_type(int ui_type) {
        this.ui_type = ui_type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
