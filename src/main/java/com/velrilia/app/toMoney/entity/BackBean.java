/*
 * Immutable row of the shopkeeper gift list: every value is set once by the constructor and only
 * read back through getters.
 */
package com.velrilia.app.toMoney.entity;

/**
 * One gift pack row of the shopkeeper dialog: picture, title, line of text, the money back, the
 * original price and the goods id.
 */
public class BackBean {
    private String image;
    private String title;
    private String content;
    private String back_money;
    private String originalprice;
    private int id;

    /**
     * The values come in display order: picture, title, text, money back, original price, then the
     * goods id. The two money values stay strings exactly as given.
     */
    public BackBean(String image, String title, String content, String back_money, String originalprice, int id) {
        this.image = image;
        this.title = title;
        this.content = content;
        this.back_money = back_money;
        this.originalprice = originalprice;
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBack_money() {
        return back_money;
    }

    public String getOriginalprice() {
        return originalprice;
    }

    public int getId() {
        return id;
    }
}
