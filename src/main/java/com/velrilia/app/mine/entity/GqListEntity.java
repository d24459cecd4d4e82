/*
 * Holds one row of a list as plain fields with getters and setters and no derived values. The
 * strings are user id, real name, mobile and a create time; the ints are multiple, ccq, ttj, num
 * and price.
 */
package com.velrilia.app.mine.entity;

public class GqListEntity {

    private int multiple;
    private int ccq;
    /**
     * A String here, while DeliveryListItemModel keeps user_id as an int, so values cannot be
     * compared across the two without conversion.
     */
    private String user_id;
    private String realname;
    private String mobile;
    private int ttj;
    private int num;
    private int price;
    /**
     * A string, unlike the long create_time of DeliveryListItemModel and OrderDetailBean.
     */
    private String create_time;

    public int getCcq() {
        return ccq;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMultiple() {
        return multiple;
    }

    public int getNum() {
        return num;
    }

    public int getPrice() {
        return price;
    }

    public String getRealname() {
        return realname;
    }

    public int getTtj() {
        return ttj;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCcq(int ccq) {
        this.ccq = ccq;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setTtj(int ttj) {
        this.ttj = ttj;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
