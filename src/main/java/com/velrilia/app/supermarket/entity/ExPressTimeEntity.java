/*
 * Holds a date string, a day string, a list of strings and a checked flag, with accessors that
 * store and return each value as given.
 */
package com.velrilia.app.supermarket.entity;

import java.util.List;

public class ExPressTimeEntity {

    private String date;
    private String day;
    private boolean isCheck;
    private List<String> list;

    public boolean getCheck() {
        return isCheck;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this object.
     */
    public List<String> getList() {
        return list;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
