/*
 * Serializable pair of an integer item id and a tags string, each with a plain getter and setter.
 */
package com.velrilia.app.member.entity;

import java.io.Serializable;

public class MemberPackEntity implements Serializable {

    private int item_id;
    private String tags;

    public int getItem_id() {
        return item_id;
    }

    public String getTags() {
        return tags;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
