/*
 * Describes one delivery record of an order: order, delivery and user ids, the kuaidi_name and
 * code strings, a creation time, a status string and an item_ids string. It also holds one nested
 * EcspOrderLogisticsBean with a single step's area, text, status and two time strings. Both
 * classes only store and return values; nothing converts or checks them.
 */
package com.velrilia.app.mine.entity;

import java.io.Serializable;

/**
 * 物流的实体类
 */

public class DeliveryListItemModel implements Serializable {

    /**
     * A long, unlike delivery_id and user_id, so ids above Integer.MAX_VALUE (2147483647) fit
     * here; copying it into an int would cut them.
     */
    private long order_id;
    private int delivery_id;
    private int user_id;
    private String kuaidi_name;
    private String code;
    /**
     * A long number, while the nested bean keeps its times as strings, so the two need different
     * handling when shown.
     */
    private long create_time;
    private String delivery_status;
    /**
     * Kept as one string; nothing in this class splits it into separate ids.
     */
    private String item_ids;
    /**
     * A single EcspOrderLogisticsBean, not a list, so only one logistics entry travels with each
     * record; null until set.
     */
    private EcspOrderLogisticsBean ecsp_order_logistics;

    public String getCode() {
        return code;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getDelivery_id() {
        return delivery_id;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public EcspOrderLogisticsBean getEcsp_order_logistics() {
        return ecsp_order_logistics;
    }

    public String getItem_ids() {
        return item_ids;
    }

    public String getKuaidi_name() {
        return kuaidi_name;
    }

    public long getOrder_id() {
        return order_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDelivery_id(int delivery_id) {
        this.delivery_id = delivery_id;
    }

    public void setDelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }

    public void setEcsp_order_logistics(EcspOrderLogisticsBean ecsp_order_logistics) {
        this.ecsp_order_logistics = ecsp_order_logistics;
    }

    public void setItem_ids(String item_ids) {
        this.item_ids = item_ids;
    }

    public void setKuaidi_name(String kuaidi_name) {
        this.kuaidi_name = kuaidi_name;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Static nested, so it is created without an outer instance and holds no reference to one.
     */
    public static class EcspOrderLogisticsBean {

        private String areaCode;
        private String areaName;
        private String context;
        private String ftime;
        private String status;
        private String time;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getContext() {
            return context;
        }

        public String getFtime() {
            return ftime;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

}
