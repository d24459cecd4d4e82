/*
 * Holds a parsed reply made of a status code and a list of tabs, each with a title, a position and
 * a count.
 */
package com.velrilia.app.home.entity;

import java.util.List;

/**
 * The discount tabs of a member zone; count is the zone's number of goods.
 */
public class DiscountEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One tab. Nothing in the class sets its fields; they are only read through the getters.
     */
    public static class DataBean {
        private String title;
        private int position;
        private int count;

        public String getTitle() {
            return title;
        }

        public int getPosition() {
            return position;
        }

        public int getCount() {
            return count;
        }
    }
}
