/*
 * Carries the settings of one component as plain fields: strings such as titles, pictures and
 * addresses, integer settings, and up to three nested beans in component_one, component_two and
 * component_three. Every field has a getter that returns it as stored and a setter that assigns it
 * as given, with no validation, defaults or derived values, so whatever fills the object decides
 * its meaning. Because the class is Serializable, a whole instance, nested beans included, can be
 * passed or stored as one object.
 */
package com.velrilia.app.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes data serialized by an older build unreadable.
 */
public class ComponentMode implements Serializable {
    /**
     * Unset int fields read as 0 and unset String or bean fields read as null, so a caller cannot
     * tell a missing value from an explicit zero.
     */
    private int component_id;
    private String title;
    private String icon;
    private String countdown_url;
    private int auto_play;
    private int ctrl;
    private String list_query_sql_url;
    private int type;
    private String subtitle;
    private String more_url;
    private String more_type;
    private int target_page;
    private String more;
    private String more_target;
    private String url;
    private String title_pic;
    private String more_pic;
    private String bg_pic;
    /**
     * Nothing here relates col_len to max_len; either may hold zero or a negative value.
     */
    private int col_len;
    private int max_len;
    private int sort;
    private int ui_type;
    private int visible;
    private int sleep;
    private int full;
    /**
     * Unlike the snake_case fields around it this name is camelCase, so any name-based mapping has
     * to use this exact spelling.
     */
    private int typeDataComponetMode;
    /**
     * Serializing an instance writes these beans too, so it fails with NotSerializableException
     * unless each non-null one is serializable; ComponentOneBean is.
     */
    private ComponentOneBean component_one;
    private ComponentTwoBean component_two;
    private ComponentThreeBean component_three;
    private int max_level;
    private int group_type;
    private int page_size;
    /**
     * Address strings like this one are kept as given, with no check for null, blank or format.
     */
    private String marquee_query_sql_url;

    public int getAuto_play() {
        return auto_play;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public int getCol_len() {
        return col_len;
    }

    public int getComponent_id() {
        return component_id;
    }

    /**
     * Returns the stored reference itself, so changes made through it alter this object's nested
     * bean.
     */
    public ComponentOneBean getComponent_one() {
        return component_one;
    }

    public ComponentThreeBean getComponent_three() {
        return component_three;
    }

    public ComponentTwoBean getComponent_two() {
        return component_two;
    }

    public String getCountdown_url() {
        return countdown_url;
    }

    public int getCtrl() {
        return ctrl;
    }

    public int getFull() {
        return full;
    }

    public int getGroup_type() {
        return group_type;
    }

    public String getIcon() {
        return icon;
    }

    public String getList_query_sql_url() {
        return list_query_sql_url;
    }

    public String getMarquee_query_sql_url() {
        return marquee_query_sql_url;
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

    public String getMore_pic() {
        return more_pic;
    }

    public String getMore_target() {
        return more_target;
    }

    public String getMore_type() {
        return more_type;
    }

    public String getMore_url() {
        return more_url;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getSleep() {
        return sleep;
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

    public int getTypeDataComponetMode() {
        return typeDataComponetMode;
    }

    public int getUi_type() {
        return ui_type;
    }

    public String getUrl() {
        return url;
    }

    public int getVisible() {
        return visible;
    }

    public void setAuto_play(int auto_play) {
        this.auto_play = auto_play;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public void setCol_len(int col_len) {
        this.col_len = col_len;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
    }

    /**
     * Stores the caller's object without copying it, so the caller and this instance share it
     * afterwards.
     */
    public void setComponent_one(ComponentOneBean component_one) {
        this.component_one = component_one;
    }

    public void setComponent_three(ComponentThreeBean component_three) {
        this.component_three = component_three;
    }

    public void setComponent_two(ComponentTwoBean component_two) {
        this.component_two = component_two;
    }

    public void setCountdown_url(String countdown_url) {
        this.countdown_url = countdown_url;
    }

    public void setCtrl(int ctrl) {
        this.ctrl = ctrl;
    }

    public void setFull(int full) {
        this.full = full;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setList_query_sql_url(String list_query_sql_url) {
        this.list_query_sql_url = list_query_sql_url;
    }

    public void setMarquee_query_sql_url(String marquee_query_sql_url) {
        this.marquee_query_sql_url = marquee_query_sql_url;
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

    public void setMore_pic(String more_pic) {
        this.more_pic = more_pic;
    }

    public void setMore_target(String more_target) {
        this.more_target = more_target;
    }

    public void setMore_type(String more_type) {
        this.more_type = more_type;
    }

    public void setMore_url(String more_url) {
        this.more_url = more_url;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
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

    public void setTypeDataComponetMode(int typeDataComponetMode) {
        this.typeDataComponetMode = typeDataComponetMode;
    }

    public void setUi_type(int ui_type) {
        this.ui_type = ui_type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Nothing restricts visible to particular values; any int, including a negative one, is kept.
     */
    public void setVisible(int visible) {
        this.visible = visible;
    }
}
