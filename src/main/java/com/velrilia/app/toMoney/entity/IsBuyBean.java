/*
 * Mirrors the reply in three levels: a status, a data object, and inside that a data list of bound
 * users. Each user carries a nickname, mobile, avatar, two levels, a bind time and a total fee,
 * all only read through getters.
 */
package com.velrilia.app.toMoney.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the users bound to the current user (user/subUserList).
 */
public class IsBuyBean {

    private int status;
    private DataBeanX data;

    public int getStatus() {
        return status;
    }

    public DataBeanX getData() {
        return data;
    }

    /**
     * This object only wraps the list under its own data key, so reaching the users takes
     * getData().getData().
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String nickname;
            private String mobile;
            private String avatar;
            private int level;
            private int popularize_level;
            @SerializedName("bind_time")
            private String bindTime;
            @SerializedName("sum_total_fee")
            private String sumTotalFee;

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getLevel() {
                return level;
            }

            public int getPopularize_level() {
                return popularize_level;
            }

            public String getBindTime() {
                return bindTime;
            }

            public String getSumTotalFee() {
                return sumTotalFee;
            }
        }
    }
}
