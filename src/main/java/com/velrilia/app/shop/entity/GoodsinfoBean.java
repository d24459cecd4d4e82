/*
 * Serializable record of one goods item's core data: ids, name, several price fields, stock
 * counts, picture and intro lists, timing values and a list of GroupInfoEntity entries. Every
 * accessor reads or writes its field directly with no validation or conversion, so values are
 * reported exactly as they were set. isFavorite is the one derived accessor, turning
 * collect_status into a boolean.
 */
package com.velrilia.app.shop.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsinfoBean implements Serializable {
    /**
     * The price fields are independent ints; this class never compares them or picks one, so
     * choosing which price applies is left to callers.
     */
    private int activity_price;
    private int activity_store;
    private String approve_status;
    private int cirida;
    private int collect_status;
    private String customerId;
    private int discount_price;
    /**
     * end_timestamp and xiangchatime are longs, while GroupInfoEntity keeps its own end_timestamp
     * as an int.
     */
    private long end_timestamp;
    private int goodsType;
    private int goods_level;
    /**
     * The getters for group_info, intro and pics return the stored list itself, so changes made
     * through them change this bean.
     */
    private List<GroupInfoEntity> group_info;
    /**
     * group_num is stored apart from group_info, so it need not equal that list's size.
     */
    private int group_num;
    private List<String> intro;
    private int is_pick;
    private int is_supply;
    private int item_id;
    private String item_name;
    private int market_price;
    /**
     * pics and intro are List<String>, unlike the single pics string in GoodsDetailRecommedModel.
     */
    private List<String> pics;
    private String platform_source;
    private int price;
    /**
     * sales is a String here, not an int as in GoodsDetailRecommedModel, so numeric comparison
     * needs parsing first.
     */
    private String sales;
    private int start_price;
    /**
     * store and activity_store are separate counts; no method here reduces or relates them.
     */
    private int store;
    private String tags;
    /**
     * ttj_fee is an int here but a String in GoodsDetailRecommedModel, so copying between them
     * needs a conversion.
     */
    private int ttj_fee;
    private long xiangchatime;

    public int getActivity_price() {
        return this.activity_price;
    }

    public int getActivity_store() {
        return this.activity_store;
    }

    public String getApprove_status() {
        return approve_status;
    }

    public int getCirida() {
        return this.cirida;
    }

    public int getCollect_status() {
        return this.collect_status;
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public int getDiscount_price() {
        return this.discount_price;
    }

    public long getEnd_timestamp() {
        return this.end_timestamp;
    }

    public int getGoodsType() {
        return this.goodsType;
    }

    public int getGoods_level() {
        return this.goods_level;
    }

    public List<GroupInfoEntity> getGroup_info() {
        return this.group_info;
    }

    public int getGroup_num() {
        return this.group_num;
    }

    public List<String> getIntro() {
        return this.intro;
    }

    /**
     * is_pick and is_supply are plain ints with no boolean helper, unlike collect_status; callers
     * compare the raw values.
     */
    public int getIs_pick() {
        return is_pick;
    }

    public int getIs_supply() {
        return is_supply;
    }

    public int getItem_id() {
        return this.item_id;
    }

    public String getItem_name() {
        return this.item_name;
    }

    public int getMarket_price() {
        return this.market_price;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getPlatform_source() {
        return platform_source;
    }

    public int getPrice() {
        return this.price;
    }

    public String getSales() {
        return this.sales;
    }

    public int getStart_price() {
        return this.start_price;
    }

    public int getStore() {
        return this.store;
    }

    public String getTags() {
        return this.tags;
    }

    public int getTtj_fee() {
        return ttj_fee;
    }

    public long getXiangchatime() {
        return this.xiangchatime;
    }

    /**
     * True only when collect_status is exactly 1; an unset bean has collect_status 0 and so
     * reports false.
     */
    public boolean isFavorite() {
        return this.collect_status == 1;
    }

    public void setActivity_price(int activity_price) {
        this.activity_price = activity_price;
    }

    public void setActivity_store(int activity_store) {
        this.activity_store = activity_store;
    }

    public void setApprove_status(String approve_status) {
        this.approve_status = approve_status;
    }

    public void setCirida(int cirida) {
        this.cirida = cirida;
    }

    public void setCollect_status(int collect_status) {
        this.collect_status = collect_status;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public void setEnd_timestamp(long end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoods_level(int goods_level) {
        this.goods_level = goods_level;
    }

    public void setGroup_info(List<GroupInfoEntity> group_info) {
        this.group_info = group_info;
    }

    public void setGroup_num(int group_num) {
        this.group_num = group_num;
    }

    public void setIntro(List<String> intro) {
        this.intro = intro;
    }

    public void setIs_pick(int is_pick) {
        this.is_pick = is_pick;
    }

    public void setIs_supply(int is_supply) {
        this.is_supply = is_supply;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setPlatform_source(String platform_source) {
        this.platform_source = platform_source;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setStart_price(int start_price) {
        this.start_price = start_price;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTtj_fee(int ttj_fee) {
        this.ttj_fee = ttj_fee;
    }

    public void setXiangchatime(long xiangchatime) {
        this.xiangchatime = xiangchatime;
    }
}
