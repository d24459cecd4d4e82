/*
 * Holds an item name, a picture string and a create time. Gson's @SerializedName ties the
 * camel-case fields to the snake-case JSON keys create_time and item_name.
 */
package com.velrilia.app.mine.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IsShowEntity implements Serializable {

    @SerializedName("create_time")
    private String createTime;
    @SerializedName("item_name")
    private String itemName;
    /**
     * Same as the field name, so this annotation leaves the key unchanged.
     */
    @SerializedName("pic")
    private String pic;

    public String getCreateTime() {
        return createTime;
    }

    public String getItemName() {
        return itemName;
    }

    public String getPic() {
        return pic;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
