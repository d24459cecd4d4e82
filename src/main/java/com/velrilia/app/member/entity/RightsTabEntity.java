/*
 * Gson envelope for the rights video tabs: a message, a status code and a list of DataBean
 * entries. Each entry holds an integer id, an article text and an article link.
 */
package com.velrilia.app.member.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 权益视频 - Tab
 */
public class RightsTabEntity {

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;
    /**
     * Null rather than empty when "data" is missing, so callers need to check it before iterating.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static, so Gson can create it without an enclosing RightsTabEntity.
     */
    public static class DataBean {

        @SerializedName("article_link")
        private String articleLink;
        @SerializedName("article_text")
        private String articleText;
        /**
         * Left at 0 when the key is absent, so a missing id looks the same as an id of 0.
         */
        @SerializedName("id")
        private int id;

        public String getArticleLink() {
            return articleLink;
        }

        public String getArticleText() {
            return articleText;
        }

        public int getId() {
            return id;
        }

        public void setArticleLink(String articleLink) {
            this.articleLink = articleLink;
        }

        public void setArticleText(String articleText) {
            this.articleText = articleText;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
