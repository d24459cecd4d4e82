/*
 * Gson model of a response envelope: an int status, a text message and one DataBean of account
 * figures. DataBean keeps amounts, totals and balances as text and holds only five values as ints:
 * country_rank, area_rank, contribution, nobuyers and isbuyers. Nothing here computes, parses or
 * cross-checks one figure against another, so any relation between, say, confirmed and unconfirmed
 * rebates comes only from the source. Both classes implement Serializable.
 */
package com.velrilia.app.toMoney.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RankingBean implements Serializable {

    /**
     * Null when the data key is absent, so getData() needs a check before any figure is read.
     */
    @SerializedName("data")
    private DataBean data;
    /**
     * Defaults to 0 when the status key is missing, which cannot be told apart from a sent 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return this.message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Implements Serializable, so the outer bean serializes together with its data; every field is
     * a String or an int.
     */
    public static class DataBean implements Serializable {

        /**
         * Day, week and month rebate figures are kept as the raw text received; for example, a
         * value of 12.50 stays "12.50" with its trailing zero, so arithmetic needs parsing first.
         */
        @SerializedName("week_rebate")
        private String week_rebate;
        @SerializedName("month_rebate")
        private String month_rebate;
        @SerializedName("day_rebate")
        private String day_rebate;
        /**
         * Java names differ from the keys here; the SerializedName value, not the field name, decides which
         * key is read.
         */
        @SerializedName("had_confirm_rebate")
        private String hadConfirmRebate;
        /**
         * Confirmed and unconfirmed rebate figures are independent strings; nothing here adds them
         * up or checks them against totalRebate.
         */
        @SerializedName("no_confirm_rebate")
        private String noConfirmRebate;
        @SerializedName("total_spend")
        private String total_spend;
        @SerializedName("balance")
        private String balance;
        @SerializedName("total_rebate")
        private String totalRebate;
        /**
         * Rank values are ints. A value such as 3.5, or non-numeric text, makes Gson fail the
         * whole parse rather than just this field, and an absent key gives 0.
         */
        @SerializedName("country_rank")
        private int country_rank;
        @SerializedName("area_rank")
        private int area_rank;
        @SerializedName("rebate_balance")
        private String rebate_balance;
        /**
         * Also an int, under the same parse rule as the ranks; it reads 0 when absent.
         */
        @SerializedName("contribution")
        private int contribution;
        /**
         * tixian and ketixian are separate text values bound from keys of the same names.
         */
        @SerializedName("tixian")
        private String tixian;
        @SerializedName("ketixian")
        private String ketixian;
        /**
         * Counts held as ints and read through getNobuyers and getIsbuyers; absent keys give 0.
         */
        @SerializedName("nobuyers")
        private int nobuyers;
        @SerializedName("isbuyers")
        private int isbuyers;
        /**
         * One field behind two getters, getImage and getImage_url, which return the same value;
         * setImage is the only setter that writes it.
         */
        @SerializedName("image_url")
        private String image_url;
        /**
         * The fenyong figures are four independent text fields; totalfenyong is not computed here
         * from the confirmed and unconfirmed parts.
         */
        @SerializedName("totalfenyong")
        private String totalfenyong;
        @SerializedName("fenyongConfirm")
        private String fenyongConfirm;
        @SerializedName("fenyongNoConfirm")
        private String fenyongNoConfirm;
        @SerializedName("monthfenyongConfirm")
        private String monthfenyongConfirm;
        /**
         * Two separate values from two keys; nothing here derives one from the other or from
         * balance.
         */
        @SerializedName("can_withdrawal_cash")
        private String canWithdrawalCash;
        @SerializedName("can_withdrawal_rebate")
        private String canWithdrawalRebate;
        /**
         * month_cash is bound as text here, while WithDrwawlBean binds a key of the same name as a
         * float.
         */
        @SerializedName("month_cash")
        private String month_cash;

        public int getArea_rank() {
            return area_rank;
        }

        public String getBalance() {
            return balance;
        }

        public String getCanWithdrawalCash() {
            return canWithdrawalCash;
        }

        public String getCanWithdrawalRebate() {
            return canWithdrawalRebate;
        }

        public int getContribution() {
            return contribution;
        }

        public int getCountry_rank() {
            return country_rank;
        }

        public String getDay_rebate() {
            return day_rebate;
        }

        public String getFenyongConfirm() {
            return fenyongConfirm;
        }

        public String getFenyongNoConfirm() {
            return fenyongNoConfirm;
        }

        public String getHadConfirmRebate() {
            return hadConfirmRebate;
        }

        /**
         * Alias for getImage_url; both read image_url, so either gives the same result.
         */
        public String getImage() {
            return image_url;
        }

        public int getIsbuyers() {
            return isbuyers;
        }

        public String getKetixian() {
            return ketixian;
        }

        public String getMonth_cash() {
            return month_cash;
        }

        public String getMonth_rebate() {
            return month_rebate;
        }

        public String getMonthfenyongConfirm() {
            return monthfenyongConfirm;
        }

        public String getNoConfirmRebate() {
            return noConfirmRebate;
        }

        public int getNobuyers() {
            return nobuyers;
        }

        public String getRebate_balance() {
            return rebate_balance;
        }

        public String getTixian() {
            return tixian;
        }

        public String getTotalRebate() {
            return totalRebate;
        }

        public String getTotal_spend() {
            return total_spend;
        }

        public String getTotalfenyong() {
            return totalfenyong;
        }

        public String getWeek_rebate() {
            return week_rebate;
        }

        public void setArea_rank(int area_rank) {
            this.area_rank = area_rank;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCanWithdrawalCash(String canWithdrawalCash) {
            this.canWithdrawalCash = canWithdrawalCash;
        }

        public void setCanWithdrawalRebate(String canWithdrawalRebate) {
            this.canWithdrawalRebate = canWithdrawalRebate;
        }

        public void setContribution(int contribution) {
            this.contribution = contribution;
        }

        public void setCountry_rank(int country_rank) {
            this.country_rank = country_rank;
        }

        public void setDay_rebate(String day_rebate) {
            this.day_rebate = day_rebate;
        }

        public void setFenyongConfirm(String fenyongConfirm) {
            this.fenyongConfirm = fenyongConfirm;
        }

        public void setFenyongNoConfirm(String fenyongNoConfirm) {
            this.fenyongNoConfirm = fenyongNoConfirm;
        }

        public void setHadConfirmRebate(String hadConfirmRebate) {
            this.hadConfirmRebate = hadConfirmRebate;
        }

        /**
         * Writes image_url, the field that both getImage and getImage_url read.
         */
        public void setImage(String image) {
            this.image_url = image;
        }


        public void setIsbuyers(int isbuyers) {
            this.isbuyers = isbuyers;
        }

        public void setKetixian(String ketixian) {
            this.ketixian = ketixian;
        }

        public void setMonth_cash(String month_cash) {
            this.month_cash = month_cash;
        }

        public void setMonth_rebate(String month_rebate) {
            this.month_rebate = month_rebate;
        }

        public void setMonthfenyongConfirm(String monthfenyongConfirm) {
            this.monthfenyongConfirm = monthfenyongConfirm;
        }

        public void setNoConfirmRebate(String noConfirmRebate) {
            this.noConfirmRebate = noConfirmRebate;
        }

        public void setNobuyers(int nobuyers) {
            this.nobuyers = nobuyers;
        }

        public void setRebate_balance(String rebate_balance) {
            this.rebate_balance = rebate_balance;
        }

        public void setTixian(String tixian) {
            this.tixian = tixian;
        }

        public void setTotalRebate(String totalRebate) {
            this.totalRebate = totalRebate;
        }

        public void setTotal_spend(String total_spend) {
            this.total_spend = total_spend;
        }

        public void setTotalfenyong(String totalfenyong) {
            this.totalfenyong = totalfenyong;
        }

        public void setWeek_rebate(String week_rebate) {
            this.week_rebate = week_rebate;
        }

        /**
         * Returns the same value as getImage.
         */
        public String getImage_url() {
            return image_url;
        }
    }
}
