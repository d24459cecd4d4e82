package com.velrilia.app.toMoney.entity;

import e.h.b.x.c_2;

import java.io.Serializable;

/**
 * money is a float, so a missing key reads as 0 and a decimal amount may round slightly.
 */
public class AliEntity implements Serializable {

    @c_2("time")
    private String time;
    @c_2("money")
    private float money;
    @c_2("desc")
    private String desc;
    @c_2("type")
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
