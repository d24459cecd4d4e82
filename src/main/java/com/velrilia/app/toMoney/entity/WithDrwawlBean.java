/*
 * Gson envelope of an int status, a text message and one DataBean of figures. DataBean mixes
 * types: money and service_charge bind as text, while taxes, result_money, tomonth_money,
 * tomonth_result_money and month_cash bind as floats. No figure is computed from another here.
 */
package com.velrilia.app.toMoney.entity;

import com.google.gson.annotations.SerializedName;

public class WithDrwawlBean {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    /**
     * Null when the data key is absent, so getData() needs a check before any amount is read.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return this.message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * Text amounts are null when missing and kept exactly as sent.
         */
        @SerializedName("money")
        private String money;
        @SerializedName("service_charge")
        private String serviceCharge;
        /**
         * Float fields read 0.0 when their key is missing, which looks the same as a sent zero; a
         * non-numeric value makes Gson fail the whole parse.
         */
        @SerializedName("taxes")
        private float taxes;
        @SerializedName("result_money")
        private float resultMoney;
        @SerializedName("tomonth_money")
        private float tomonthMoney;
        @SerializedName("tomonth_result_money")
        private float tomonthResultMoney;
        /**
         * RankingBean binds a key of the same name, month_cash, as a String rather than a float.
         */
        @SerializedName("month_cash")
        private float month_cash;

        public String getMoney() {
            return money;
        }

        public float getMonth_cash() {
            return month_cash;
        }

        public float getResultMoney() {
            return resultMoney;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public float getTaxes() {
            return taxes;
        }

        public float getTomonthMoney() {
            return tomonthMoney;
        }

        public float getTomonthResultMoney() {
            return tomonthResultMoney;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setMonth_cash(float month_cash) {
            this.month_cash = month_cash;
        }

        public void setResultMoney(float resultMoney) {
            this.resultMoney = resultMoney;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setTaxes(float taxes) {
            this.taxes = taxes;
        }

        public void setTomonthMoney(float tomonthMoney) {
            this.tomonthMoney = tomonthMoney;
        }

        public void setTomonthResultMoney(float tomonthResultMoney) {
            this.tomonthResultMoney = tomonthResultMoney;
        }
    }
}
