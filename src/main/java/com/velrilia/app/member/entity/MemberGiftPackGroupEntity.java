/*
 * Serializable description of a gift pack group. MemberGiftPackGroupAdapter reads its icon, title,
 * num, total_free and market_price to fill a row. The activity id and the begin and end times are
 * stored alongside but are not read by that adapter.
 */
package com.velrilia.app.member.entity;

import java.io.Serializable;

public class MemberGiftPackGroupEntity implements Serializable {

    private int activity_id;
    private String icon;
    private String title;
    /**
     * Kept as a String and passed unchanged into String.format by MemberGiftPackGroupAdapter,
     * unlike the int prices in MemberGiftPackEntity.
     */
    private String market_price;
    private int total_free;
    /**
     * MemberGiftPackGroupAdapter shows this through the member_tab_top_number format string.
     */
    private int num;
    private long begin_time, end_time;

    public int getActivity_id() {
        return activity_id;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getIcon() {
        return icon;
    }

    public String getMarket_price() {
        return market_price;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_free() {
        return total_free;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_free(int total_free) {
        this.total_free = total_free;
    }
}
