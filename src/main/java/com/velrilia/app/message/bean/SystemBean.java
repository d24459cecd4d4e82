/*
 * Holds the parsed system-notice reply: an int status that SystemActivity compares with
 * AppConfig.successCode, and the list of notices it shows.
 */
package com.velrilia.app.message.bean;

import java.util.List;

/**
 * The system notices (wechatapi/mainMessage), newest first.
 */
public class SystemBean {

    private int status;

    /**
     * Null when the reply has no data field; SystemActivity checks for null and empty before
     * adding it.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One notice: prentTitle is its heading, title and content its text; time is in epoch seconds.
     */
    public static class DataBean {
        private String prentTitle;

        private String title;

        private String content;

        private String img;

        private long time;

        public String getPrentTitle() {
            return prentTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public long getTime() {
            return time;
        }
    }
}
