/*
 * Describes one shop as a mutable record of contact, address, logo and creation-time Strings plus
 * an int id, each field read and written through a getter and setter that apply no checks. Fields
 * never set keep Java defaults, null for Strings and zero for id.
 */
package com.velrilia.app.barter.entity;

public class ShopInfoEntity {
    private String address;
    /**
     * Stored as a String, so any set of categories it holds stays in whatever text form the setter
     * received.
     */
    private String bind_category;
    private String contact;
    private String create_time;
    /**
     * An int, so ids beyond the int range cannot be stored here.
     */
    private int id;
    private String logo_url;
    private String name;
    private String phone;
    private String standby_phone;

    public String getAddress() {
        return this.address;
    }

    public String getBind_category() {
        return this.bind_category;
    }

    public String getContact() {
        return this.contact;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public int getId() {
        return this.id;
    }

    public String getLogo_url() {
        return this.logo_url;
    }

    public String getName() {
        return this.name;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getStandby_phone() {
        return this.standby_phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBind_category(String bind_category) {
        this.bind_category = bind_category;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStandby_phone(String standby_phone) {
        this.standby_phone = standby_phone;
    }
}
