/*
 * Mutable holder for one address node: an id, a label, the id of a parent node and a path string.
 * Each value is read and written through a plain getter and setter with no checks, and each stays
 * null until it is set.
 */
package com.velrilia.app.barter.entity;

public class AddressEntity {

    private String id;
    private String label;
    private String parent_id;
    private String path;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getPath() {
        return path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
