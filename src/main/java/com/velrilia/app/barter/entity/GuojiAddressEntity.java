/*
 * An address option read from JSON with an id and a title; both can also be set, so one can be
 * built by hand.
 */
package com.velrilia.app.barter.entity;

/**
 * Filled from JSON; the field names are the keys.
 */
public class GuojiAddressEntity implements java.io.Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
