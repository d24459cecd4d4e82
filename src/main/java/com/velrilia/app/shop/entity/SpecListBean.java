/*
 * One chosen attribute value of a goods spec: the attribute's id and name paired with the value's
 * id and name. The setters let code build one without JSON, and Serializable lets it be carried
 * along with the objects that hold it.
 */
package com.velrilia.app.shop.entity;

/**
 * Filled from JSON; the field names are the keys.
 */
public class SpecListBean implements java.io.Serializable {
    /**
     * Both ids are ints, while the names are strings shown as parsed.
     */
    private int attribute_value_id;
    private String attribute_value_name;
    private String attribute_name;
    private int attribute_id;

    public int getAttribute_value_id() {
        return attribute_value_id;
    }

    public String getAttribute_value_name() {
        return attribute_value_name;
    }

    public String getAttribute_name() {
        return attribute_name;
    }

    public void setAttribute_id(int attribute_id) {
        this.attribute_id = attribute_id;
    }

    public void setAttribute_name(String attribute_name) {
        this.attribute_name = attribute_name;
    }

    public void setAttribute_value_id(int attribute_value_id) {
        this.attribute_value_id = attribute_value_id;
    }

    public void setAttribute_value_name(String attribute_value_name) {
        this.attribute_value_name = attribute_value_name;
    }
}
