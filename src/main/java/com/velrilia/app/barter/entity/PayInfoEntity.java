/*
 * Groups the registration details of a payee or shop as one mutable record: contact data, region
 * names, an invite code and several image URLs, all stored as Strings except bind_category. Each
 * field is paired with a getter and setter that store and return the value as given, with no
 * parsing, trimming or null checks. Unset fields read as null, because no field has an initializer
 * and no constructor is declared.
 */
package com.velrilia.app.barter.entity;

public class PayInfoEntity {
    private String address;
    /**
     * Typed as Object, so whatever value a caller or deserializer supplies is kept as is; readers
     * must check its runtime type before use, unlike ShopInfoEntity where the same name is a
     * String.
     */
    private Object bind_category;
    private String certificate_url;
    private String city;
    private String contact;
    /**
     * Kept as a String rather than a date type, so no parsing or time-zone handling happens here;
     * its format is whatever the setter was given.
     */
    private String create_time;
    /**
     * The id is a String here, while ShopInfoEntity uses an int for its id, so values cannot be
     * compared between the two types without conversion.
     */
    private String id;
    private String id_back_url;
    private String id_front_url;
    private String industry;
    private String invite_code;
    /**
     * A String rather than a boolean, so any test on it compares text; an unset value is null, not
     * false.
     */
    private String is_shop;
    private String legal;
    /**
     * One String holds this value although the name is plural; separating it into several URLs is
     * up to the caller.
     */
    private String license_urls;
    private String logo_url;
    private String name;
    private String payment_type;
    private String phone;
    private String province;
    private String region;
    private String standby_phone;
    private String user_id;

    public String getAddress() {
        return this.address;
    }

    public Object getBind_category() {
        return this.bind_category;
    }

    public String getCertificate_url() {
        return this.certificate_url;
    }

    public String getCity() {
        return this.city;
    }

    public String getContact() {
        return this.contact;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public String getId() {
        return this.id;
    }

    public String getId_back_url() {
        return this.id_back_url;
    }

    public String getId_front_url() {
        return this.id_front_url;
    }

    public String getIndustry() {
        return this.industry;
    }

    public String getInvite_code() {
        return this.invite_code;
    }

    public String getIs_shop() {
        return this.is_shop;
    }

    public String getLegal() {
        return this.legal;
    }

    public String getLicense_urls() {
        return this.license_urls;
    }

    public String getLogo_url() {
        return this.logo_url;
    }

    public String getName() {
        return this.name;
    }

    public String getPayment_type() {
        return this.payment_type;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getProvince() {
        return this.province;
    }

    public String getRegion() {
        return this.region;
    }

    public String getStandby_phone() {
        return this.standby_phone;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBind_category(Object bind_category) {
        this.bind_category = bind_category;
    }

    public void setCertificate_url(String certificate_url) {
        this.certificate_url = certificate_url;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_back_url(String id_back_url) {
        this.id_back_url = id_back_url;
    }

    public void setId_front_url(String id_front_url) {
        this.id_front_url = id_front_url;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setIs_shop(String is_shop) {
        this.is_shop = is_shop;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public void setLicense_urls(String license_urls) {
        this.license_urls = license_urls;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStandby_phone(String standby_phone) {
        this.standby_phone = standby_phone;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
