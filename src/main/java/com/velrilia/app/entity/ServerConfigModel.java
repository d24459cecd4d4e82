/*
 * Holds configuration values as a Serializable bean: version numbers, intervals, paths, links, ids
 * and int switches, each with a getter. Every field except is_showsearch also has a setter, and
 * none is validated. Numeric fields start at 0 and strings at null until set, so a reader cannot
 * tell an unset value from a real zero or null. Nothing in the class relates one field to another.
 */
package com.velrilia.app.entity;

import java.io.Serializable;

public class ServerConfigModel implements Serializable {

    private String homePage;
    /**
     * data_ver and ui_ver are longs, while android_version_code below is a String, so comparing
     * that one numerically needs parsing first, and a non-numeric string would fail that parse.
     */
    private long data_ver;
    private long ui_ver;
    private String android_version_code;
    /**
     * interval_time is a long but location_interval is an int; this class fixes no unit for
     * either, and both read 0 when unset.
     */
    private long interval_time;
    private int new_user_group_time;
    private String big_group_path;
    private String red_pack_path;
    private int location_interval;
    private String lklPayment;
    private String biggroup_background_color;
    /**
     * Only getIs_showsearch touches this field. With no setter, code outside the class cannot
     * assign it through this class's methods.
     */
    private int is_showsearch;
    private int nologin_balance;
    private String goodsDetail;
    /**
     * Kept as an int; nothing here maps it to a boolean, so callers decide which values count as
     * on.
     */
    private int android_update_force;
    private String android_link_text;
    private String android_link;
    private String startup_logo;
    private String minipId;
    private String customerId;
    /**
     * An int here but a long in RightBannerEntity, so values above Integer.MAX_VALUE cannot be
     * held on this side.
     */
    private int cutdown;

    public int getCutdown() {
        return cutdown;
    }

    public void setCutdown(int cutdown) {
        this.cutdown = cutdown;
    }

    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public long getData_ver() {
        return data_ver;
    }

    public void setData_ver(long data_ver) {
        this.data_ver = data_ver;
    }

    public long getUi_ver() {
        return ui_ver;
    }

    public void setUi_ver(long ui_ver) {
        this.ui_ver = ui_ver;
    }

    public String getAndroid_version_code() {
        return android_version_code;
    }

    public void setAndroid_version_code(String android_version_code) {
        this.android_version_code = android_version_code;
    }

    public long getInterval_time() {
        return interval_time;
    }

    public void setInterval_time(long interval_time) {
        this.interval_time = interval_time;
    }

    public int getNew_user_group_time() {
        return new_user_group_time;
    }

    public void setNew_user_group_time(int new_user_group_time) {
        this.new_user_group_time = new_user_group_time;
    }

    public String getBig_group_path() {
        return big_group_path;
    }

    public void setBig_group_path(String big_group_path) {
        this.big_group_path = big_group_path;
    }

    public String getRed_pack_path() {
        return red_pack_path;
    }

    public void setRed_pack_path(String red_pack_path) {
        this.red_pack_path = red_pack_path;
    }

    public int getLocation_interval() {
        return location_interval;
    }

    public void setLocation_interval(int location_interval) {
        this.location_interval = location_interval;
    }

    public String getLklPayment() {
        return lklPayment;
    }

    public void setLklPayment(String lklPayment) {
        this.lklPayment = lklPayment;
    }

    public String getBiggroup_background_color() {
        return biggroup_background_color;
    }

    public void setBiggroup_background_color(String biggroup_background_color) {
        this.biggroup_background_color = biggroup_background_color;
    }

    public int getIs_showsearch() {
        return is_showsearch;
    }

    public int getNologin_balance() {
        return nologin_balance;
    }

    public void setNologin_balance(int nologin_balance) {
        this.nologin_balance = nologin_balance;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public int getAndroid_update_force() {
        return android_update_force;
    }

    public void setAndroid_update_force(int android_update_force) {
        this.android_update_force = android_update_force;
    }

    public String getAndroid_link_text() {
        return android_link_text;
    }

    public void setAndroid_link_text(String android_link_text) {
        this.android_link_text = android_link_text;
    }

    public String getAndroid_link() {
        return android_link;
    }

    public void setAndroid_link(String android_link) {
        this.android_link = android_link;
    }

    public String getStartup_logo() {
        return startup_logo;
    }

    public void setStartup_logo(String startup_logo) {
        this.startup_logo = startup_logo;
    }

    public String getMinipId() {
        return minipId;
    }

    public void setMinipId(String minipId) {
        this.minipId = minipId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
