/*
 * Declares no fields of its own; only the nested IconUrlBean holds data, an int id and a picture
 * url.
 */
package com.velrilia.app.entity;

/**
 * Barter banner pictures; each IconUrlBean is one picture and the barter goods it opens (id 0
 * opens the barter list).
 */
public class BarterImageEntity {

    public static class IconUrlBean {
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
