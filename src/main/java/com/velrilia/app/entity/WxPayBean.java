/*
 * Holds a reply's int status and a nested data object with the six text values of a WeChat payment
 * request.
 */
package com.velrilia.app.entity;

/**
 * Reply of the WeChat Pay requests: data holds the parameters the WeChat SDK's PayReq takes.
 */
public class WxPayBean {

    /**
     * status is an int, so a reply without it reads as 0.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * All six values are kept as text, timestamp included; a missing key leaves its getter null.
     */
    public static class DataBean {
        private String appid;
        private String noncestr;
        private String partnerid;
        private String paySign;
        private String prepayid;
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPaySign() {
            return paySign;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
