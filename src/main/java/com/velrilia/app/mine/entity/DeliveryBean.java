/*
 * Groups a delivery's code and carrier name with a list of DeliveryInfoBean entries, each stored
 * as given with no copy or null check.
 */
package com.velrilia.app.mine.entity;

import java.io.Serializable;
import java.util.List;

public class DeliveryBean implements Serializable {

    private String delivery_code;
    private String delivery_corp_name;
    /**
     * The getter hands out this same list object, so changes a caller makes to it are seen by
     * every holder of the bean; null until set.
     */
    private List<DeliveryInfoBean> deliveryInfo;

    public List<DeliveryInfoBean> getDeliveryInfo() {
        return deliveryInfo;
    }

    public String getDelivery_code() {
        return delivery_code;
    }

    public String getDelivery_corp_name() {
        return delivery_corp_name;
    }

    public void setDeliveryInfo(List<DeliveryInfoBean> deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public void setDelivery_code(String delivery_code) {
        this.delivery_code = delivery_code;
    }

    public void setDelivery_corp_name(String delivery_corp_name) {
        this.delivery_corp_name = delivery_corp_name;
    }
}
