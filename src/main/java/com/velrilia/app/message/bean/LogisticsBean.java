/*
 * Holds one parsed page of logistics notices: the reply status, the unread count and the notices.
 * Every field is only read through the getters.
 */
package com.velrilia.app.message.bean;

import java.util.List;

/**
 * One page of logistics notices (wechatapi/getLogisticsList); num is the count of unread notices.
 */
public class LogisticsBean {

    private int status;

    private int num;

    /**
     * Nothing here gives it a default, so it is null when the reply has no data field.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public int getNum() {
        return num;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A notice about one delivery of an order; time is in epoch milliseconds.
     */
    public static class DataBean {
        /**
         * A String here, unlike the int status of the outer reply.
         */
        private String status;

        private String img;

        private String desc;

        private long time;

        private long orderId;

        private long orders_delivery_id;

        public String getStatus() {
            return status;
        }

        public String getImg() {
            return img;
        }

        public String getDesc() {
            return desc;
        }

        public long getTime() {
            return time;
        }

        public long getOrderId() {
            return orderId;
        }

        public long getOrders_delivery_id() {
            return orders_delivery_id;
        }
    }
}
