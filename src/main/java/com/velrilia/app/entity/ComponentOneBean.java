/*
 * Holds the fields of the bean kept in ComponentMode's component_one: text, picture and address
 * strings plus integer sizes, alignment and type settings. Each field sits behind a getter that
 * returns it as stored and a setter that assigns it unchecked. The class is Serializable, so it
 * can travel inside a serialized ComponentMode.
 */
package com.velrilia.app.entity;

import java.io.Serializable;

/**
 * As in ComponentMode, no serialVersionUID is declared, so any field change breaks reading
 * instances serialized by an earlier build of this class.
 */
public class ComponentOneBean implements Serializable {
    private int component_id;
    private String title;
    private String subtitle;
    private String countdown_url;
    /**
     * autocomplete and autocomplete_items_sql_url are independent here; setting one neither
     * requires nor fills the other.
     */
    private int autocomplete;
    private String autocomplete_items_sql_url;
    private String prompt;
    private String title_pic;
    private String bg_pic;
    private String icon_url;
    /**
     * The three width ints and the default size pair carry no unit and are not checked for zero or
     * negative values; unset ones read as 0.
     */
    private int component_one_width;
    private int component_two_width;
    private int component_three_width;
    private int sort;
    private int ui_type;
    private int position_align;
    private int default_width;
    private int default_height;
    private int type;
    /**
     * more_target, target_page and list_query_sql_url share names with fields of ComponentMode but
     * are separate copies, and nothing here keeps the two in step.
     */
    private String more_target;
    private int target_page;
    private String list_query_sql_url;

    /**
     * Like every getter in this class, returns the field directly, giving 0 for an unset int.
     */
    public int getAutocomplete() {
        return autocomplete;
    }

    public String getAutocomplete_items_sql_url() {
        return autocomplete_items_sql_url;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public int getComponent_id() {
        return component_id;
    }

    public int getComponent_one_width() {
        return component_one_width;
    }

    public int getComponent_three_width() {
        return component_three_width;
    }

    public int getComponent_two_width() {
        return component_two_width;
    }

    public String getCountdown_url() {
        return countdown_url;
    }

    public int getDefault_height() {
        return default_height;
    }

    public int getDefault_width() {
        return default_width;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getList_query_sql_url() {
        return list_query_sql_url;
    }

    public String getMore_target() {
        return more_target;
    }

    public int getPosition_align() {
        return position_align;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getSort() {
        return sort;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTarget_page() {
        return target_page;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public int getType() {
        return type;
    }

    public int getUi_type() {
        return ui_type;
    }

    public void setAutocomplete(int autocomplete) {
        this.autocomplete = autocomplete;
    }

    /**
     * Accepts null or an empty string unchanged.
     */
    public void setAutocomplete_items_sql_url(String autocomplete_items_sql_url) {
        this.autocomplete_items_sql_url = autocomplete_items_sql_url;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
    }

    public void setComponent_one_width(int component_one_width) {
        this.component_one_width = component_one_width;
    }

    public void setComponent_three_width(int component_three_width) {
        this.component_three_width = component_three_width;
    }

    public void setComponent_two_width(int component_two_width) {
        this.component_two_width = component_two_width;
    }

    public void setCountdown_url(String countdown_url) {
        this.countdown_url = countdown_url;
    }

    public void setDefault_height(int default_height) {
        this.default_height = default_height;
    }

    public void setDefault_width(int default_width) {
        this.default_width = default_width;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setList_query_sql_url(String list_query_sql_url) {
        this.list_query_sql_url = list_query_sql_url;
    }

    public void setMore_target(String more_target) {
        this.more_target = more_target;
    }

    public void setPosition_align(int position_align) {
        this.position_align = position_align;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTarget_page(int target_page) {
        this.target_page = target_page;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Assigns any int; the class never compares ui_type against known values.
     */
    public void setUi_type(int ui_type) {
        this.ui_type = ui_type;
    }
}
