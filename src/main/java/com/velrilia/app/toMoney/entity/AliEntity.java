/*
 * Gson-bound record of four values keyed time, money, desc and type. money is a primitive float,
 * so an absent key leaves 0.0 rather than null, while the three String fields stay null. Every
 * field is a String or a float, so an instance goes through Java serialization as a whole.
 */
package com.velrilia.app.toMoney.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AliEntity implements Serializable {

    @SerializedName("time")
    private String time;
    @SerializedName("money")
    private float money;
    @SerializedName("desc")
    private String desc;
    @SerializedName("type")
    private String type;

    public String getDesc() {
        return desc;
    }

    public float getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
