/*
 * Mirrors one balance-list reply: a status, plus a list object that holds the go-button text and
 * the page of records. Each record has a balance type, icon, money text, type text and update
 * time.
 */
package com.velrilia.app.toMoney.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the balance records (wechatapi/balanceList); ccp_msg labels the go button.
 */
public class MyBalanceListEntity {

    private int status;
    private ListBean list;

    public int getStatus() {
        return status;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private String ccp_msg;
        private List<DataBean> data;

        public String getCcp_msg() {
            return ccp_msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String balance_type;
            private String icon;
            private String money_desc;
            private String type_desc;
            @SerializedName("update_time")
            private long updateTime;

            public String getBalance_type() {
                return balance_type;
            }

            public String getIcon() {
                return icon;
            }

            public String getMoney_desc() {
                return money_desc;
            }

            public String getType_desc() {
                return type_desc;
            }

            public long getUpdateTime() {
                return updateTime;
            }
        }
    }
}
