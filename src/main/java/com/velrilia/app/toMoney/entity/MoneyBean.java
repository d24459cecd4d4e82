/*
 * One withdraw amount, kept as the string the config gives; the setter lets the amount be replaced
 * after the object is created.
 */
package com.velrilia.app.toMoney.entity;

/**
 * One amount tile of the withdraw screen, holding the amount as the server's config gives it.
 */
public class MoneyBean {
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
