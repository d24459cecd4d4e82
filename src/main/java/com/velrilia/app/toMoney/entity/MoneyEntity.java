/*
 * Gson envelope of an int status and a data object holding money as text, an is_first int and a
 * config list of strings. Both the outer class and DataBean implement Serializable.
 */
package com.velrilia.app.toMoney.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MoneyEntity implements Serializable {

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

    public static class DataBean implements Serializable {
        @SerializedName("money")
        private String money;
        /**
         * A primitive int, so an absent is_first key reads as 0 and cannot be told apart from a
         * sent 0.
         */
        @SerializedName("is_first")
        private int isFirst;
        /**
         * Null, not empty, when the config key is absent.
         */
        @SerializedName("config")
        private List<String> config;

        public List<String> getConfig() {
            return config;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public String getMoney() {
            return money;
        }

        public void setConfig(List<String> config) {
            this.config = config;
        }

        public void setIsFirst(int isFirst) {
            this.isFirst = isFirst;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
