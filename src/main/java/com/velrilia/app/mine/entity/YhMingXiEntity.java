/*
 * Holds one page of YhListEntity rows together with totals: int counters borro, repay, withdrawal,
 * exchange_amount and left_exchange_amount, plus the paging values total, per_page, current_page
 * and last_page. All members are plain getters and setters, and nothing here ties the paging
 * numbers to the size of data.
 */
package com.velrilia.app.mine.entity;

import java.util.List;

public class YhMingXiEntity {

    private int borro;
    private int repay;
    private int withdrawal;
    private int exchange_amount;
    /**
     * freeze_exchange_amount is a String while the sibling amounts are ints. It must be parsed
     * before any arithmetic with them, and it may be null or non-numeric.
     */
    private String freeze_exchange_amount;
    private int left_exchange_amount;
    private int total;
    /**
     * Paging values stay 0 until set; no check keeps current_page within last_page.
     */
    private int per_page;
    private int current_page;
    private int last_page;
    /**
     * data stays null, not empty, until setData is called, so readers must handle null before
     * iterating.
     */
    private List<YhListEntity> data;

    public int getBorro() {
        return borro;
    }

    public int getRepay() {
        return repay;
    }

    public int getWithdrawal() {
        return withdrawal;
    }

    public int getExchange_amount() {
        return exchange_amount;
    }

    public String getFreeze_exchange_amount() {
        return freeze_exchange_amount;
    }

    public int getLeft_exchange_amount() {
        return left_exchange_amount;
    }

    public int getTotal() {
        return total;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<YhListEntity> getData() {
        return data;
    }

    public void setBorro(int borro) {
        this.borro = borro;
    }

    public void setRepay(int repay) {
        this.repay = repay;
    }

    public void setWithdrawal(int withdrawal) {
        this.withdrawal = withdrawal;
    }

    public void setExchange_amount(int exchange_amount) {
        this.exchange_amount = exchange_amount;
    }

    public void setFreeze_exchange_amount(String freeze_exchange_amount) {
        this.freeze_exchange_amount = freeze_exchange_amount;
    }

    public void setLeft_exchange_amount(int left_exchange_amount) {
        this.left_exchange_amount = left_exchange_amount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setData(List<YhListEntity> data) {
        this.data = data;
    }
}
