/*
 * Mutable record of one favorited shop: an int fav_id, the shop id as text, the logo URL, the name
 * and the address. Each field has a plain getter and setter with no checks. fav_id defaults to 0,
 * and the strings default to null until set.
 */
package com.velrilia.app.barter.entity;

public class FavShopEntity {

    private int fav_id;
    private String shop_id;
    private String logo_url;
    private String name;
    private String address;

    public String getAddress() {
        return address;
    }

    public int getFav_id() {
        return fav_id;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getName() {
        return name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFav_id(int fav_id) {
        this.fav_id = fav_id;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}
