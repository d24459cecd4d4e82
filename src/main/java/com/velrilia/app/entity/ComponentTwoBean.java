/*
 * Mutable, serializable record for a second kind of sub-component. Beside sort, type, ui_type and
 * width codes, it carries a title, subtitle, title picture, more target, countdown URL and list
 * query URL. Each setter overwrites one field and each getter hands it back unchanged, and nothing
 * validates, parses or fetches the URL strings. Unset ints read 0 and unset strings read null.
 */
package com.velrilia.app.entity;

import java.io.Serializable;

/**
 * Shares only component_id, sort, ui_type and component_two_width with the nested
 * ComponentThree.ComponentTwoBean, which instead has icon_url and position_align. Values can move
 * between the two types only by copying those shared fields.
 */
public class ComponentTwoBean implements Serializable {

    private int component_id;
    private int sort;
    private String title;
    private String subtitle;
    private String title_pic;
    private String more_target;
    private int type;
    /**
     * Stored as text only; no timer or request is driven from this class.
     */
    private String countdown_url;
    private String list_query_sql_url;
    private int ui_type;
    private int component_two_width;

    public int getComponent_id() {
        return component_id;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public String getMore_target() {
        return more_target;
    }

    public int getType() {
        return type;
    }

    public String getCountdown_url() {
        return countdown_url;
    }

    public String getList_query_sql_url() {
        return list_query_sql_url;
    }

    public int getUi_type() {
        return ui_type;
    }

    public int getComponent_two_width() {
        return component_two_width;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    public void setMore_target(String more_target) {
        this.more_target = more_target;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCountdown_url(String countdown_url) {
        this.countdown_url = countdown_url;
    }

    public void setList_query_sql_url(String list_query_sql_url) {
        this.list_query_sql_url = list_query_sql_url;
    }

    public void setUi_type(int ui_type) {
        this.ui_type = ui_type;
    }

    public void setComponent_two_width(int component_two_width) {
        this.component_two_width = component_two_width;
    }
}
