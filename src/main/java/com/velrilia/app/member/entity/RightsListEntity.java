/*
 * Gson envelope for the rights video list. Its DataBean rows are what RightsListAdapter binds:
 * cover, title, digest, total as the learner count, and link, which is opened on tap. The
 * remaining fields are parsed and held, but that adapter does not read them. Each JSON key is
 * fixed by its SerializedName, so the Java names can change freely.
 */
package com.velrilia.app.member.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 权益视频 - 列表
 */
public class RightsListEntity {

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;
    /**
     * Declared as a List, while RightsListAdapter.setItems takes an ArrayList, so handing it over
     * needs a copy or a cast. It is null when the payload lacks "data".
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
     * Static, so Gson can build each row without an enclosing RightsListEntity.
     */
    public static class DataBean {

        @SerializedName("type")
        private int type;
        @SerializedName("itemidx")
        private int itemidx;
        @SerializedName("sendtime")
        private int sendtime;
        /**
         * Shown by RightsListAdapter as the learner count, e.g. 0 renders as "0人已学习" and so does a
         * missing key, since int fields default to 0.
         */
        @SerializedName("total")
        private int total;
        /**
         * aid arrives as text while appmsgid at the next key is an int, so the two have to stay
         * separate types to match the payload.
         */
        @SerializedName("aid")
        private String aid;
        @SerializedName("digest")
        private String digest;
        @SerializedName("item_show_type")
        private int itemShowType;
        @SerializedName("title")
        private String title;
        /**
         * Parsed as int; a JSON value that does not fit in an int would make Gson fail on the
         * whole response.
         */
        @SerializedName("appmsgid")
        private int appmsgid;
        @SerializedName("cover")
        private String cover;
        @SerializedName("author")
        private String author;
        /**
         * Read into an int like the other numeric keys, and left at 0 when the key is absent.
         */
        @SerializedName("copyright_stat")
        private int copyrightStat;
        /**
         * This link is passed to MemberVideoActivity.start when the row is tapped.
         */
        @SerializedName("link")
        private String link;

        public String getAid() {
            return aid;
        }

        public int getAppmsgid() {
            return appmsgid;
        }

        public String getAuthor() {
            return author;
        }

        public int getCopyrightStat() {
            return copyrightStat;
        }

        public String getCover() {
            return cover;
        }

        public String getDigest() {
            return digest;
        }

        public int getItemShowType() {
            return itemShowType;
        }

        public int getItemidx() {
            return itemidx;
        }

        public String getLink() {
            return link;
        }

        public int getSendtime() {
            return sendtime;
        }

        public String getTitle() {
            return title;
        }

        public int getTotal() {
            return total;
        }

        public int getType() {
            return type;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setAppmsgid(int appmsgid) {
            this.appmsgid = appmsgid;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setCopyrightStat(int copyrightStat) {
            this.copyrightStat = copyrightStat;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public void setItemShowType(int itemShowType) {
            this.itemShowType = itemShowType;
        }

        public void setItemidx(int itemidx) {
            this.itemidx = itemidx;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setSendtime(int sendtime) {
            this.sendtime = sendtime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
