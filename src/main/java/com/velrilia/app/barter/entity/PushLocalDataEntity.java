/*
 * Holds the data of one listing being submitted or edited: location names and their ids, category,
 * attributes, text and picture lists, and a price. All fields are private and reached through
 * plain accessors that store and return values unchanged. The List fields are kept by reference,
 * so a list passed to a setter and later changed by the caller changes what the getter returns,
 * and the reverse.
 */
package com.velrilia.app.barter.entity;

import java.util.List;

public class PushLocalDataEntity {
    private String address;
    private String attr_spec;
    private String attr_value;
    /**
     * category_id is a String here while TypeEntity holds category ids as int, so matching the two
     * needs a conversion.
     */
    private String category_id;
    private String city;
    /**
     * Each location is held twice, once as a name and once as an id String; the two are set
     * separately and nothing here keeps them matching.
     */
    private String city_id;
    private String county_id;
    /**
     * detail, local_info, local_intro and pics start as null, not as empty lists, so callers must
     * check for null before iterating.
     */
    private List<String> detail;
    private String expect_barter;
    private String id;
    private String intro;
    private List<String> local_info;
    private List<String> local_intro;
    private String name;
    /**
     * A String, unlike the int counts in OrderEntity, so a numeric value must be parsed by the
     * caller and that parse may fail on non-numeric text.
     */
    private String num;
    private List<String> pics;
    /**
     * An int that reads as zero until set.
     */
    private int price;
    private String province;
    private String province_id;
    private String reject_reson;

    public String getAddress() {
        return this.address;
    }

    public String getAttr_spec() {
        return this.attr_spec;
    }

    public String getAttr_value() {
        return this.attr_value;
    }

    public String getCategory_id() {
        return this.category_id;
    }

    public String getCity() {
        return this.city;
    }

    public String getCity_id() {
        return this.city_id;
    }

    public String getCounty_id() {
        return this.county_id;
    }

    public List<String> getDetail() {
        return this.detail;
    }

    public String getExpect_barter() {
        return this.expect_barter;
    }

    public String getId() {
        return this.id;
    }

    public String getIntro() {
        return this.intro;
    }

    public List<String> getLocal_info() {
        return this.local_info;
    }

    public List<String> getLocal_intro() {
        return this.local_intro;
    }

    public String getName() {
        return this.name;
    }

    public String getNum() {
        return this.num;
    }

    public List<String> getPics() {
        return this.pics;
    }

    public int getPrice() {
        return this.price;
    }

    public String getProvince() {
        return this.province;
    }

    public String getProvince_id() {
        return this.province_id;
    }

    public String getReject_reson() {
        return this.reject_reson;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttr_spec(String attr_spec) {
        this.attr_spec = attr_spec;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCounty_id(String county_id) {
        this.county_id = county_id;
    }

    public void setDetail(List<String> detail) {
        this.detail = detail;
    }

    public void setExpect_barter(String expect_barter) {
        this.expect_barter = expect_barter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLocal_info(List<String> local_info) {
        this.local_info = local_info;
    }

    public void setLocal_intro(List<String> local_intro) {
        this.local_intro = local_intro;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }
}
