/*
 * Holds one component's settings as a plain mutable object with no logic: each field has a getter
 * that returns it and a setter that overwrites it. Nothing is checked, so any int or String,
 * including null, is stored as given. Fields never set keep the Java defaults of 0 and null. The
 * underscore spellings are used in both the fields and the accessor names.
 */
package com.velrilia.app.entity;

public class Text {
    /**
     * autocomplete, like the other numeric settings here, is a bare int, so what its values mean
     * is decided entirely by the code that reads it.
     */
    private int autocomplete;
    /**
     * The two strings ending in _url are stored exactly as passed in; no format or emptiness check
     * happens on set.
     */
    private String autocomplete_items_sql_url;
    private int col_len;
    private int component_id;
    private int direction;
    private int label_width;
    private String list_query_sql_url;
    private int max_len;
    private int max_level;
    private String more;
    /**
     * more_target is a String here, while TimeKill declares a field of the same name as int, so a
     * value cannot move between the two classes without conversion.
     */
    private String more_target;
    private int page_size;
    private int position_nav;
    private String prompt;
    private String search_icon;
    private int sort;
    private int target_page;
    private int type;
    private int ui_type;
    /**
     * value starts as null, so anything reading it before setValue has run must allow for null.
     */
    private String value;

    public int getAutocomplete() {
        return autocomplete;
    }

    public String getAutocomplete_items_sql_url() {
        return autocomplete_items_sql_url;
    }

    public int getCol_len() {
        return col_len;
    }

    public int getComponent_id() {
        return component_id;
    }

    public int getDirection() {
        return direction;
    }

    public int getLabel_width() {
        return label_width;
    }

    public String getList_query_sql_url() {
        return list_query_sql_url;
    }

    public int getMax_len() {
        return max_len;
    }

    public int getMax_level() {
        return max_level;
    }

    public String getMore() {
        return more;
    }

    public String getMore_target() {
        return more_target;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPosition_nav() {
        return position_nav;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getSearch_icon() {
        return search_icon;
    }

    public int getSort() {
        return sort;
    }

    public int getTarget_page() {
        return target_page;
    }

    public int getType() {
        return type;
    }

    public int getUi_type() {
        return ui_type;
    }

    public String getValue() {
        return value;
    }

    public void setAutocomplete(int autocomplete) {
        this.autocomplete = autocomplete;
    }

    public void setAutocomplete_items_sql_url(String autocomplete_items_sql_url) {
        this.autocomplete_items_sql_url = autocomplete_items_sql_url;
    }

    public void setCol_len(int col_len) {
        this.col_len = col_len;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setLabel_width(int label_width) {
        this.label_width = label_width;
    }

    public void setList_query_sql_url(String list_query_sql_url) {
        this.list_query_sql_url = list_query_sql_url;
    }

    public void setMax_len(int max_len) {
        this.max_len = max_len;
    }

    public void setMax_level(int max_level) {
        this.max_level = max_level;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setMore_target(String more_target) {
        this.more_target = more_target;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPosition_nav(int position_nav) {
        this.position_nav = position_nav;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setSearch_icon(String search_icon) {
        this.search_icon = search_icon;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTarget_page(int target_page) {
        this.target_page = target_page;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUi_type(int ui_type) {
        this.ui_type = ui_type;
    }

    /**
     * Setters overwrite the previous value and notify nothing, so a reader sees a change only the
     * next time it calls the getter.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
