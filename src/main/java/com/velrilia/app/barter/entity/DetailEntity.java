/*
 * Carries the data for one goods detail view: item id, name and intro, shop fields, price and
 * deposit, picture and intro lists, a key/value spec list and favorite state. The list setters
 * store the given list reference as is, so later changes to the caller's list show up here. The
 * field is_fav has two accessor pairs, getIsFav/setIsFav and getIs_fav/setIs_fav, which share the
 * one field.
 */
package com.velrilia.app.barter.entity;

import java.util.List;

public class DetailEntity {

    /**
     * id and shop_id are ints here, while ClassGoodsEntity and the other listing holders keep such
     * ids as strings, so values copied between them need conversion.
     */
    private int id;
    private String item_name;
    private String intro;
    private int shop_id;
    private int price;
    private String address;
    private String logo_url;
    private int num;
    private String zone_id;
    private String shop_name;
    private String attr_value;
    private String expect_barter;
    private int deposit_cash;
    /**
     * Null until set, like local_intro and speclist, so code iterating any of these lists needs a
     * null check first.
     */
    private List<String> item_pics;
    private List<SpeclistBean> speclist;
    /**
     * Has only a getter, so it reads 0 unless assigned another way.
     */
    private int total;
    private List<String> local_intro;
    /**
     * The single store for both favorite accessor pairs; a write through setIsFav is seen by
     * getIs_fav and the reverse. It defaults to 0.
     */
    private int is_fav;
    /**
     * A long, while FavGoodsEntity and FavShopEntity keep fav_id as an int. A value above
     * 2147483647 copied from here into either would need a narrowing cast and would not keep its
     * value.
     */
    private long fav_id;

    public String getAddress() {
        return address;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public int getDeposit_cash() {
        return deposit_cash;
    }

    public String getExpect_barter() {
        return expect_barter;
    }

    public long getFav_id() {
        return fav_id;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsFav() {
        return is_fav;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public String getItem() {
        return item;
    }

    public String getItem_name() {
        return item_name;
    }

    public List<String> getItem_pics() {
        return item_pics;
    }

    public List<String> getLocal_intro() {
        return local_intro;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public int getNum() {
        return num;
    }

    public int getPrice() {
        return price;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public List<SpeclistBean> getSpeclist() {
        return speclist;
    }

    public int getTotal() {
        return total;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public void setDeposit_cash(int deposit_cash) {
        this.deposit_cash = deposit_cash;
    }

    public void setExpect_barter(String expect_barter) {
        this.expect_barter = expect_barter;
    }

    public void setFav_id(long fav_id) {
        this.fav_id = fav_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsFav(int is_fav) {
        this.is_fav = is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setItem_pics(List<String> item_pics) {
        this.item_pics = item_pics;
    }

    public void setLocal_intro(List<String> local_intro) {
        this.local_intro = local_intro;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setSpeclist(List<SpeclistBean> speclist) {
        this.speclist = speclist;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    /**
     * Backs getItem and setItem; it is declared after the methods that use it, which Java allows,
     * and it is null until set.
     */
    private String item;

    /**
     * One key/value pair of the spec list; both are strings, null until set.
     */
    public static class SpeclistBean {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
