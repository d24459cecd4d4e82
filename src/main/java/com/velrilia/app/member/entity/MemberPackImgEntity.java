/*
 * Gson envelope with a message, a status code and a list of DataBean entries. Each entry holds an
 * image, a title, a url, a unionurl and a more_type, all kept as strings. The SerializedName keys
 * decide the mapping, so the Java names can differ from the payload's.
 */
package com.velrilia.app.member.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MemberPackImgEntity {

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        @SerializedName("img")
        private String img;
        /**
         * unionurl and url are separate keys and both are kept, each exactly as received.
         */
        @SerializedName("unionurl")
        private String unionurl;
        /**
         * Kept as a String, so whatever values the payload sends are stored as text and not
         * checked here.
         */
        @SerializedName("more_type")
        private String moreType;
        @SerializedName("title")
        private String title;
        @SerializedName("url")
        private String url;

        public String getImg() {
            return img;
        }

        public String getMoreType() {
            return moreType;
        }

        public String getTitle() {
            return title;
        }

        public String getUnionurl() {
            return unionurl;
        }

        public String getUrl() {
            return url;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setMoreType(String moreType) {
            this.moreType = moreType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnionurl(String unionurl) {
            this.unionurl = unionurl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
