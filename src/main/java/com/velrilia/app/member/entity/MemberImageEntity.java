/*
 * Gson model for a response envelope holding a message, a status code and a list of DataBean
 * entries. Each entry carries image strings for named slots: top, left, two right pictures, and
 * four right item picture sets. The SerializedName annotations bind each Java field to its JSON
 * key, so Java field names can change without affecting parsing, while the key strings have to
 * match the payload exactly.
 */
package com.velrilia.app.member.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 会员中心图片
 */
public class MemberImageEntity {

    /**
     * Stays null when the payload lacks this key, since Gson leaves fields it finds no key for at
     * their defaults.
     */
    @SerializedName("message")
    private String message;
    /**
     * Stays 0 when the key is missing, so a missing status cannot be told apart from a status of
     * 0.
     */
    @SerializedName("status")
    private int status;
    /**
     * Null rather than an empty list when "data" is absent, so readers need to check before
     * iterating.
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
     * Static, so Gson can create it without an enclosing MemberImageEntity instance.
     */
    public static class DataBean {

        @SerializedName("top_pic")
        private String topPic;
        @SerializedName("left_pic")
        private String leftPic;
        /**
         * The keys mix styles, "rightone_pic" beside "right_one_items_pics", so each field has to
         * keep its own exact key string.
         */
        @SerializedName("rightone_pic")
        private String rightonePic;
        @SerializedName("righttwo_pic")
        private String righttwoPic;
        @SerializedName("right_one_items_pics")
        private String rightOneItemsPics;
        @SerializedName("right_two_items_pics")
        private String rightTwoItemsPics;
        /**
         * The four-items field is declared before the three-items one; Gson matches by key, so
         * declaration order has no effect on parsing.
         */
        @SerializedName("right_four_items_pics")
        private String rightFourItemsPics;
        @SerializedName("right_three_items_pics")
        private String rightThreeItemsPics;

        public String getTopPic() {
            return topPic;
        }

        public String getLeftPic() {
            return leftPic;
        }

        public String getRightonePic() {
            return rightonePic;
        }

        public String getRighttwoPic() {
            return righttwoPic;
        }

        public String getRightOneItemsPics() {
            return rightOneItemsPics;
        }

        public String getRightTwoItemsPics() {
            return rightTwoItemsPics;
        }

        public String getRightFourItemsPics() {
            return rightFourItemsPics;
        }

        public String getRightThreeItemsPics() {
            return rightThreeItemsPics;
        }

        public void setTopPic(String topPic) {
            this.topPic = topPic;
        }

        public void setLeftPic(String leftPic) {
            this.leftPic = leftPic;
        }

        public void setRightonePic(String rightonePic) {
            this.rightonePic = rightonePic;
        }

        public void setRighttwoPic(String righttwoPic) {
            this.righttwoPic = righttwoPic;
        }

        public void setRightOneItemsPics(String rightOneItemsPics) {
            this.rightOneItemsPics = rightOneItemsPics;
        }

        public void setRightTwoItemsPics(String rightTwoItemsPics) {
            this.rightTwoItemsPics = rightTwoItemsPics;
        }

        public void setRightFourItemsPics(String rightFourItemsPics) {
            this.rightFourItemsPics = rightFourItemsPics;
        }

        public void setRightThreeItemsPics(String rightThreeItemsPics) {
            this.rightThreeItemsPics = rightThreeItemsPics;
        }
    }
}
