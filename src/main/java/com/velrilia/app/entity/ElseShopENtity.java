/*
 * Holds one shop-related entry: a component id, shop id, description, icon URL, a type kept as a
 * String and a ui_type kept as an int. It has no behaviour beyond field accessors, which neither
 * check nor convert values.
 */
package com.velrilia.app.entity;

public class ElseShopENtity {

    private int component_id;
    private String desc;
    private String icon_url;
    private int shop_id;
    /**
     * A String, unlike the int type fields of the component beans, so comparisons against it need
     * equals rather than ==.
     */
    private String type;
    private int ui_type;

    public int getComponent_id() {
        return component_id;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getType() {
        return type;
    }

    public int getUi_type() {
        return ui_type;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUi_type(int ui_type) {
        this.ui_type = ui_type;
    }
}
