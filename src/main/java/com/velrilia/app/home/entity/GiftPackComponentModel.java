/*
 * Carries four values of one gift-pack component as a Serializable bean whose getters and setters
 * only read and write fields, with no checks.
 */
package com.velrilia.app.home.entity;

import java.io.Serializable;

public class GiftPackComponentModel implements Serializable {

    private int money;
    private String nickname;
    private int participate_num;
    /**
     * end_time is an int with no unit or conversion applied in this class.
     */
    private int end_time;

    public int getEnd_time() {
        return end_time;
    }

    public int getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public int getParticipate_num() {
        return participate_num;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setParticipate_num(int participate_num) {
        this.participate_num = participate_num;
    }
}
