/*
 * Read-only holder for a banner's icon picture and its two targets. All three are text, and an
 * absent key leaves its getter null.
 */
package com.velrilia.app.barter.entity;

/**
 * One banner of the barter home, filled from JSON: its picture and the listing (id) or category
 * (type_id) it opens.
 */
public class YhHomeBannerEntity {
    private String id;
    private String icon;
    private String type_id;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getType_id() {
        return type_id;
    }
}
