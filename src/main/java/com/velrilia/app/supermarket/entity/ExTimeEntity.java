/*
 * Holds one slot's time text and whether it is the picked one; the flag starts false and only
 * setCheck changes it.
 */
package com.velrilia.app.supermarket.entity;

/**
 * One delivery time slot of a day, with its check flag.
 */
public class ExTimeEntity {

    private String time;
    private boolean isCheck;

    public ExTimeEntity(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public boolean getCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
