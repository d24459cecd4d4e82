/*
 * Holds one goods listing as a flat mutable record: each private field is read through its getter
 * and written through its setter with no validation or conversion, so a stored value comes back
 * unchanged. Unset String fields stay null, while id and refresh_num default to zero.
 */
package com.velrilia.app.barter.entity;

public class MyGoodsItemEntity {
    private String address;
    private String attr_value;
    private String audit_status;
    /**
     * A long, so identifiers beyond the int range are kept without truncation; it reads as zero
     * until set.
     */
    private long id;
    private String name;
    /**
     * A single String here, unlike the list of pictures in PushLocalDataEntity, so splitting it
     * into several images is left to callers.
     */
    private String pics;
    private int refresh_num;
    private String status;
    private String zone_id;

    public String getAddress() {
        return this.address;
    }

    public String getAttr_value() {
        return this.attr_value;
    }

    public String getAudit_status() {
        return this.audit_status;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPics() {
        return this.pics;
    }

    public int getRefresh_num() {
        return this.refresh_num;
    }

    public String getStatus() {
        return this.status;
    }

    public String getZone_id() {
        return this.zone_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setRefresh_num(int refresh_num) {
        this.refresh_num = refresh_num;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
