/*
 * Holds an int status and a list of ListBean rows whose six values are all text: money, desc,
 * account, status, created and remarks. Nothing here parses, validates or orders them.
 */
package com.velrilia.app.toMoney.entity;

import java.util.List;

/**
 * Fields carry no SerializedName names, so binding relies on the field names matching the keys exactly.
 */
public class CashWithdrawallistBean {

    /**
     * The envelope status is an int, unlike the String status inside each ListBean; the two are
     * separate fields read by different getters.
     */
    private int status;

    /**
     * Null until setList or a binding fills it, so iterating getList() needs a null check; an
     * empty list and a missing one differ.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ListBean {
        /**
         * The amount is kept as text, so any formatting from the source is unchanged and
         * arithmetic needs parsing first.
         */
        private String money;

        private String desc;

        //账户
        private String account;

        //状态
        private String status;

        //日期
        private String created;

        private String remarks;

        public String getAccount() {
            return account;
        }

        public String getCreated() {
            return created;
        }

        public String getDesc() {
            return desc;
        }

        public String getMoney() {
            return money;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getStatus() {
            return status;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }


}
