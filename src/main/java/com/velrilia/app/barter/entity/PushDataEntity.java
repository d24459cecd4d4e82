/*
 * Holds every field of a published item, read only, so the edit screen can fill its form again.
 * The two lists carry the picture and detail entries, category_id and price are numbers, and the
 * rest is text.
 */
package com.velrilia.app.barter.entity;

import java.util.List;

/**
 * A published barter goods item as the edit screen loads it back; filled from JSON, the field
 * names are the keys.
 */
public class PushDataEntity {
    private String attr_spec;
    private String attr_value;
    private String brand;
    private String category;
    private int category_id;
    private String city;
    /**
     * detail and pics are lists; a missing key leaves them null, not empty, so callers must check
     * before iterating.
     */
    private List<String> detail;
    private String expect_barter;
    private String factory;
    private String intro;
    private String name;
    /**
     * num is text while price is an int, so an absent price reads as 0.
     */
    private String num;
    private List<String> pics;
    private int price;
    private String province;
    /**
     * Gson matches reject_reson to its JSON key by exact name, so renaming the field stops it from
     * being filled.
     */
    private String reject_reson;
    private String rule;

    public String getAttr_spec() {
        return attr_spec;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCity() {
        return city;
    }

    public List<String> getDetail() {
        return detail;
    }

    public String getExpect_barter() {
        return expect_barter;
    }

    public String getFactory() {
        return factory;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public List<String> getPics() {
        return pics;
    }

    public int getPrice() {
        return price;
    }

    public String getProvince() {
        return province;
    }

    public String getReject_reson() {
        return reject_reson;
    }

    public String getRule() {
        return rule;
    }
}
