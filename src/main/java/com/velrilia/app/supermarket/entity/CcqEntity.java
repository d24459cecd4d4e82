/*
 * Holds an integer fee, a nested discount record and a string id, all set and read through plain
 * accessors with no checks or logic. Until a setter runs, the int field reads 0 and the reference
 * fields read null, so callers must handle a missing discount record.
 */
package com.velrilia.app.supermarket.entity;

public class CcqEntity {

    private int ccq_fee;
    private DiscountInfoBean discount_info;
    private String uid;

    public int getCcq_fee() {
        return ccq_fee;
    }

    public DiscountInfoBean getDiscount_info() {
        return discount_info;
    }

    public String getUid() {
        return uid;
    }

    public void setCcq_fee(int ccq_fee) {
        this.ccq_fee = ccq_fee;
    }

    public void setDiscount_info(DiscountInfoBean discount_info) {
        this.discount_info = discount_info;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Static nested, so it can be created without an outer instance. Its three int fields are
     * independent, and nothing here relates used_amount to with_amount.
     */
    public static class DiscountInfoBean {

        private String title;
        private int type;
        private int used_amount;
        private int with_amount;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getUsed_amount() {
            return used_amount;
        }

        public int getWith_amount() {
            return with_amount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUsed_amount(int used_amount) {
            this.used_amount = used_amount;
        }

        public void setWith_amount(int with_amount) {
            this.with_amount = with_amount;
        }
    }
}
