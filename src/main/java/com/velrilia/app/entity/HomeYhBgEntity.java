/*
 * Carries only the picture url, read only; an absent key leaves it null.
 */
package com.velrilia.app.entity;

/**
 * A background picture of the home barter section, filled from JSON.
 */
public class HomeYhBgEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
