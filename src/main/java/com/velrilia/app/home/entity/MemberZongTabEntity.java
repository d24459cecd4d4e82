/*
 * Holds the parsed zone-tab reply, which MemberZoneActivity checks by status before building tabs
 * from it.
 */
package com.velrilia.app.home.entity;

import java.util.List;

/**
 * Reply of the member-zone tab request: one entry per zone, each a page of MemberZoneActivity.
 */
public class MemberZongTabEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Passed to each zone's MemberZoneFragment when its page is built.
         */
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
