/*
 * Gives read-only access to a category's numeric id and its title.
 */
package com.velrilia.app.barter.entity;

/**
 * One local-life category, filled from JSON.
 */
public class LocalClassEntity {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
