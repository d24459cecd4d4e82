/*
 * Holds the settings of one page component together with up to three nested sub-component records.
 * It is a mutable bean with no logic of its own. Each getter returns its field as stored and each
 * setter overwrites it without checking, so int fields read 0 and String and nested fields read
 * null until set. The three nested references point at the static member classes declared at the
 * bottom. Those classes shadow the like-named top-level ComponentTwoBean and ComponentThreeBean
 * classes of this package. Callers fill an instance through the setters and read it back through
 * the getters, and no field depends on another.
 */
package com.velrilia.app.entity;

import java.io.Serializable;

/**
 * Implements Serializable but declares no serialVersionUID, so the runtime derives one from the
 * class shape; adding, removing or renaming a field changes it, and forms serialized before the
 * change then fail to load.
 */
public class ComponentThree implements Serializable {

    private int auto_play;
    private int col_len;
    private int component_four;
    private int component_id;
    /**
     * Typed with the nested ComponentOneBean below; it stays null until setComponent_one is
     * called, so readers must check before dereferencing it.
     */
    private ComponentOneBean component_one;
    /**
     * Resolves to the nested ComponentThree.ComponentThreeBean, not the top-level
     * ComponentThreeBean, because a member class shadows a package type with the same simple name.
     * The two declare the same eight fields but are distinct types, so a value of one cannot be
     * assigned to the other without copying field by field.
     */
    private ComponentThreeBean component_three;
    /**
     * Likewise resolves to the nested ComponentTwoBean. It shares only component_id, sort, ui_type
     * and component_two_width with the top-level ComponentTwoBean, adds icon_url and
     * position_align, and lacks the title, subtitle, countdown and list-query fields.
     */
    private ComponentTwoBean component_two;
    private int ctrl;
    private int direction;
    private int full;
    private int group_type;
    /**
     * Kept as plain text together with marquee_query_sql_url below; nothing in this class fetches,
     * validates or builds either string.
     */
    private String list_query_sql_url;
    private String marquee_query_sql_url;
    private int max_len;
    private int max_level;
    /**
     * more, more_pic and more_target are three independent strings; setting one leaves the others
     * untouched.
     */
    private String more;
    private String more_pic;
    private String more_target;
    /**
     * Defaults to 0 and has no lower bound here, so a consumer that divides by it or pages with it
     * must handle 0 and negative values itself.
     */
    private int page_size;
    private int position_nav;
    private int sleep;
    private int sort;
    /**
     * title and subtitle here are separate from the title held in the nested ComponentThreeBean;
     * neither overrides the other.
     */
    private String title;
    private String subtitle;
    private int type;
    private int ui_type;
    private String url;

    public int getAuto_play() {
        return auto_play;
    }

    public int getCol_len() {
        return col_len;
    }

    public int getComponent_four() {
        return component_four;
    }

    public int getComponent_id() {
        return component_id;
    }

    /**
     * Returns the live nested object, not a copy, so changes made through it show in this
     * component; it may be null.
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

    public int getCtrl() {
        return ctrl;
    }

    public int getDirection() {
        return direction;
    }

    public int getFull() {
        return full;
    }

    public int getGroup_type() {
        return group_type;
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

    public int getPage_size() {
        return page_size;
    }

    public int getPosition_nav() {
        return position_nav;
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

    /**
     * Like every setter in this class, it accepts any int or reference, including negatives and
     * null, and performs no checks.
     */
    public void setAuto_play(int auto_play) {
        this.auto_play = auto_play;
    }

    public void setCol_len(int col_len) {
        this.col_len = col_len;
    }

    public void setComponent_four(int component_four) {
        this.component_four = component_four;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
    }

    /**
     * Keeps the caller's object by reference, so later edits to that object are visible through
     * getComponent_one.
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

    public void setCtrl(int ctrl) {
        this.ctrl = ctrl;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setFull(int full) {
        this.full = full;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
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

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPosition_nav(int position_nav) {
        this.position_nav = position_nav;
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

    /**
     * Static nested class, so an instance is created on its own as new
     * ComponentThree.ComponentOneBean() and attached with setComponent_one.
     */
    public static class ComponentOneBean {

        /**
         * An int rather than a boolean; the class gives no meaning to particular values.
         */
        private int autocomplete;
        private String autocomplete_items_sql_url;
        private int component_id;
        private int component_one_width;
        private int label_width;
        private String prompt;
        private String search_icon;
        private int sort;
        private int target_page;
        private int ui_type;

        public int getAutocomplete() {
            return autocomplete;
        }

        public String getAutocomplete_items_sql_url() {
            return autocomplete_items_sql_url;
        }

        public int getComponent_id() {
            return component_id;
        }

        public int getComponent_one_width() {
            return component_one_width;
        }

        public int getLabel_width() {
            return label_width;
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

        public int getUi_type() {
            return ui_type;
        }

        public void setAutocomplete(int autocomplete) {
            this.autocomplete = autocomplete;
        }

        public void setAutocomplete_items_sql_url(String autocomplete_items_sql_url) {
            this.autocomplete_items_sql_url = autocomplete_items_sql_url;
        }

        public void setComponent_id(int component_id) {
            this.component_id = component_id;
        }

        public void setComponent_one_width(int component_one_width) {
            this.component_one_width = component_one_width;
        }

        public void setLabel_width(int label_width) {
            this.label_width = label_width;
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

        public void setUi_type(int ui_type) {
            this.ui_type = ui_type;
        }
    }

    /**
     * Named from outside as ComponentThree.ComponentTwoBean. Elsewhere in this package the bare
     * name ComponentTwoBean means the top-level class, so imports and declarations must name this
     * one explicitly.
     */
    public static class ComponentTwoBean {

        private int component_id;
        private int component_two_width;
        private String icon_url;
        private int position_align;
        private int sort;
        private int ui_type;

        public int getComponent_id() {
            return component_id;
        }

        public int getComponent_two_width() {
            return component_two_width;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public int getPosition_align() {
            return position_align;
        }

        public int getSort() {
            return sort;
        }

        public int getUi_type() {
            return ui_type;
        }

        public void setComponent_id(int component_id) {
            this.component_id = component_id;
        }

        public void setComponent_two_width(int component_two_width) {
            this.component_two_width = component_two_width;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setPosition_align(int position_align) {
            this.position_align = position_align;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setUi_type(int ui_type) {
            this.ui_type = ui_type;
        }
    }

    /**
     * Same shadowing as above: it declares the same eight fields as the top-level
     * ComponentThreeBean but is a separate type, reached as ComponentThree.ComponentThreeBean and
     * attached through setComponent_three.
     */
    public static class ComponentThreeBean {

        private String bg_pic;
        private int component_id;
        private int component_three_width;
        private int default_height;
        private int default_width;
        private int sort;
        private String title;
        private int ui_type;

        public String getBg_pic() {
            return bg_pic;
        }

        public int getComponent_id() {
            return component_id;
        }

        public int getComponent_three_width() {
            return component_three_width;
        }

        public int getDefault_height() {
            return default_height;
        }

        public int getDefault_width() {
            return default_width;
        }

        public int getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }

        public int getUi_type() {
            return ui_type;
        }

        public void setBg_pic(String bg_pic) {
            this.bg_pic = bg_pic;
        }

        public void setComponent_id(int component_id) {
            this.component_id = component_id;
        }

        public void setComponent_three_width(int component_three_width) {
            this.component_three_width = component_three_width;
        }

        public void setDefault_height(int default_height) {
            this.default_height = default_height;
        }

        public void setDefault_width(int default_width) {
            this.default_width = default_width;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUi_type(int ui_type) {
            this.ui_type = ui_type;
        }
    }
}
