/*
 * Wraps an int status, a message and a list of DataBean rows, each describing one transaction that
 * XiaoFeiAdapter turns into a list item. There, the time comes from created, the image from icon,
 * the amount from rebate and the text from rebate_desc. An optional tip comes from
 * plan_close_time, and transaction_id opens the detail screen.
 */
package com.velrilia.app.toMoney.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No SerializedName names are used, so transaction_id, rebate_desc and plan_close_time must match the keys
 * exactly as written.
 */
public class DetailBean implements Serializable {

    private int status;
    private String message;
    /**
     * Null until setData or a binding fills it.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One transaction row; its values are plain fields with no checks or conversions.
     */
    public static class DataBean {

        /**
         * Passed, together with the context, to TradeDetailActivity.start when the row is tapped.
         */
        private String transaction_id;
        private String icon;
        private String rebate;
        /**
         * A numeric timestamp handed unchanged to TimeUtils.formatTimestamp by the adapter; it
         * reads 0 when never set.
         */
        private long created;
        private String rebate_desc;
        private int rebate_type;
        /**
         * The adapter shows the tip only when StringUtils.isNotEmpty accepts this value, and
         * appends it after a fixed prefix.
         */
        private String plan_close_time;

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getRebate() {
            return rebate;
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public String getRebate_desc() {
            return rebate_desc;
        }

        public void setRebate_desc(String rebate_desc) {
            this.rebate_desc = rebate_desc;
        }

        public int getRebate_type() {
            return rebate_type;
        }

        public void setRebate_type(int rebate_type) {
            this.rebate_type = rebate_type;
        }

        public String getPlan_close_time() {
            return plan_close_time;
        }

        public void setPlan_close_time(String plan_close_time) {
            this.plan_close_time = plan_close_time;
        }
    }
}
