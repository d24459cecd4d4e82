/*
 * Holds the text, colors and background image of one home tab entry as six Strings, each read and
 * written through a plain accessor that stores the value unchanged; unset fields read as null.
 */
package com.velrilia.app.barter.entity;

public class YhHomeTabEntity {
    private String bg_img;
    private String id;
    private String subtitle;
    /**
     * The colors are kept as Strings, so no format is checked here and any parsing is left to the
     * code that applies them.
     */
    private String subtitle_color;
    private String title;
    private String title_color;

    public String getBg_img() {
        return this.bg_img;
    }

    public String getId() {
        return this.id;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getSubtitle_color() {
        return this.subtitle_color;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitle_color() {
        return this.title_color;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitle_color(String subtitle_color) {
        this.subtitle_color = subtitle_color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }
}
