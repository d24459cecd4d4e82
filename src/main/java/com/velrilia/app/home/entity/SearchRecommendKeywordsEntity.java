/*
 * Holds three string values of one recommended search keyword as a Serializable bean; num is kept
 * as a String, so no numeric parsing happens here.
 */
package com.velrilia.app.home.entity;

import java.io.Serializable;

public class SearchRecommendKeywordsEntity implements Serializable {

    private String n;
    private String text;
    private String num;

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
