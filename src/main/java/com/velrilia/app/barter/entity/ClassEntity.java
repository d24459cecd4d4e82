/*
 * A selectable category read from JSON. id and title come from the server, while check holds
 * whether it is picked; like the other fields, check can be set by the caller afterwards.
 */
package com.velrilia.app.barter.entity;

/**
 * Filled from JSON; the field names are the keys.
 */
public class ClassEntity implements java.io.Serializable {
    private String id;
    private String title;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
