/*
 * Wraps a data list whose entries each carry an icon and an int item_id. An absent data key leaves
 * getData null, not empty.
 */
package com.velrilia.app.entity;

import java.util.List;

/**
 * Filled from JSON; the field names are the keys.
 */
public class UziEntity implements java.io.Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements java.io.Serializable {
        private String icon;
        private int item_id;

        public String getIcon() {
            return icon;
        }

        public int getItem_id() {
            return item_id;
        }
    }
}
