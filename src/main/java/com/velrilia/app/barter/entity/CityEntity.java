/*
 * A city choice read from JSON, with its id and the label shown for it, both read only.
 */
package com.velrilia.app.barter.entity;

/**
 * Filled from JSON; the field names are the keys.
 */
public class CityEntity implements java.io.Serializable {
    private String id;
    private String label;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
