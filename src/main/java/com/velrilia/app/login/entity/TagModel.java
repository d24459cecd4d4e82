/*
 * Holds the four display strings of one tag, and nothing more. UserDetailModel keeps a list of
 * these in icon_data.
 */
package com.velrilia.app.login.entity;

/**
 * 标签
 */
public class TagModel {

    /**
     * All four fields are plain strings with no checks, and each stays null until its setter runs.
     */
    private String bg;
    private String bg_and;
    private String icon;
    private String text;

    public String getBg() {
        return bg;
    }

    public String getBg_and() {
        return bg_and;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setBg_and(String bg_and) {
        this.bg_and = bg_and;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text;
    }
}
