/*
 * Mutable, serializable holder for one sub-component record: a background picture string, a title,
 * sort and ui_type codes, a default width and height, and a separate component_three_width.
 * Accessors store and return values unchanged with no checks, so ints start at 0 and strings at
 * null.
 */
package com.velrilia.app.entity;

import java.io.Serializable;

/**
 * A different type from the nested ComponentThree.ComponentThreeBean despite sharing its fields;
 * code inside ComponentThree never reaches this class by its simple name.
 */
public class ComponentThreeBean implements Serializable {

    private String bg_pic;
    private int component_id;
    private int sort;
    private String title;
    private int ui_type;
    private int default_width;
    private int default_height;
    /**
     * Kept apart from default_width; nothing here relates the two widths.
     */
    private int component_three_width;

    public String getBg_pic() {
        return bg_pic;
    }

    public int getComponent_id() {
        return component_id;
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

    public int getDefault_width() {
        return default_width;
    }

    public int getDefault_height() {
        return default_height;
    }

    public int getComponent_three_width() {
        return component_three_width;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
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

    public void setUi_type(int ui_type) {
        this.ui_type = ui_type;
    }

    public void setDefault_width(int default_width) {
        this.default_width = default_width;
    }

    public void setDefault_height(int default_height) {
        this.default_height = default_height;
    }

    public void setComponent_three_width(int component_three_width) {
        this.component_three_width = component_three_width;
    }
}
