/*
 * Holds one postal address as plain fields with getters and setters: province, city, county,
 * street, detail line, contact name and phone. The only logic is in the street getters: getStreet
 * hides a stored marker value, while getStringStreet returns the raw stored text.
 */
package com.velrilia.app.mine.entity;

import app.util.StringUtils;

import java.io.Serializable;

//地址实体
public class AddrItemEntity implements Serializable {
    private int address_id;
    private String adrdetail;
    private String city;//市
    private String county;//区 县
    /**
     * Stored as a plain int with no boolean helper, so callers compare the number themselves; an
     * unset instance holds 0.
     */
    private int is_def;//默认地址
    private String province;//省

    private String street;//街道

    private String telephone;//电话号码

    private String username;


    public int getAddress_id() {
        return address_id;
    }

    public String getAdrdetail() {
        return adrdetail;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public int getIs_def() {
        return is_def;
    }

    public String getProvince() {
        return province;
    }

    // "-1" 表示没有街道
    public String getStreet() {
        // Reads through getStringStreet so both getters see the same stored value; a stored "-1"
        // comes back as an empty string, and any other value comes back unchanged.
        return StringUtils.equals(getStringStreet(),"-1") ? "" : getStringStreet();
    }
    /**
     * Returns the stored street untouched, marker included, for callers that must tell the marker
     * apart from an empty or real street.
     */
    public String getStringStreet() {
        return street;
    }
    public String getTelephone() {
        return telephone;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setAdrdetail(String adrdetail) {
        this.adrdetail = adrdetail;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setIs_def(int is_def) {
        this.is_def = is_def;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
