/*
 * Holds one group entry, with its end time, ids, price, picture, item name and status, through
 * plain getters and setters and no logic.
 */
package com.velrilia.app.group.entity;

public class GroupBeginListEntity {

    private int end_timestamp;

    /**
     * The only string id here; group_id and item_id are ints, while GroupListEntity keeps item_id
     * as a String.
     */
    private String group_goods_id;

    public String getGroup_goods_id() {
        return group_goods_id;
    }

    public void setGroup_goods_id(String group_goods_id) {
        this.group_goods_id = group_goods_id;
    }
    private int group_id;
    private int item_id;
    private String price;
    private String pics;
    private String item_name;
    private int status;


    public void setEnd_timestamp(int end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }



    public int getEnd_timestamp() {
        return end_timestamp;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getPrice() {
        return price;
    }

    public String getPics() {
        return pics;
    }

    public String getItem_name() {
        return item_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
