/*
 * Gson envelope of an int status and one data object that holds money, result_money and
 * conversion_scale as text. Nothing here parses the three values or relates them to each other. An
 * absent data key leaves getData() null, and an absent status leaves 0.
 */
package com.velrilia.app.toMoney.entity;

import com.google.gson.annotations.SerializedName;

public class BanlaceConfigBean {

    @SerializedName("data")
    private DataBean data;
    @SerializedName("status")
    private int status;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Every value stays a String exactly as bound, so numeric use needs parsing first, and a
     * missing key yields null.
     */
    public static class DataBean {

        @SerializedName("money")
        private String money;
        @SerializedName("result_money")
        private String resultMoney;
        @SerializedName("conversion_scale")
        private String conversionScale;

        public String getConversionScale() {
            return conversionScale;
        }

        public String getMoney() {
            return money;
        }

        public String getResultMoney() {
            return resultMoney;
        }

        public void setConversionScale(String conversionScale) {
            this.conversionScale = conversionScale;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setResultMoney(String resultMoney) {
            this.resultMoney = resultMoney;
        }
    }
}
