package com.velrilia.app.toMoney.entity;

import e.h.b.x.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable along with its nested DataBean, so it can be passed whole through an Intent or
 * Bundle.
 */
public class MoneyEntity implements Serializable {

    @c_2("data")
    private DataBean data;
    @c_2("status")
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
        @c_2("money")
        private String money;
        /**
         * An int flag; a missing key reads as 0.
         */
        @c_2("is_first")
        private int isFirst;
        /**
         * Null when absent; check before iterating.
         */
        @c_2("config")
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
