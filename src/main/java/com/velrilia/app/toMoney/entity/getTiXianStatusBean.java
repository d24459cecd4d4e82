/*
 * Mirrors a withdrawal reply as a status, a message and a data object. In data the amount is a
 * float, while type, time and description stay strings; everything is only read through getters.
 */
package com.velrilia.app.toMoney.entity;

/**
 * Reply of a withdrawal application: the withdrawal's type, amount, time and description.
 */
public class getTiXianStatusBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private float money;
        private String time;
        private String desc;

        public String getType() {
            return type;
        }

        public float getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }

        public String getDesc() {
            return desc;
        }
    }
}
