/*
 * Holds one change record: a name, an icon, the amount as the display string amount_desc,
 * change_type and create_time. All values are kept as strings, with no parsing.
 */
package com.velrilia.app.mine.entity;

/**
 * Filled from JSON; the field names are the keys.
 */
public class TtjEntity implements java.io.Serializable {
    private String amount_desc;
    private String change_type;
    private String create_time;
    private String icon;
    private String name;

    public String getAmount_desc() {
        return amount_desc;
    }

    public String getChange_type() {
        return change_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
