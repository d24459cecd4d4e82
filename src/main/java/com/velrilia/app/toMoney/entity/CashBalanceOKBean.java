/*
 * Holds the transfer reply's status code and message; both are only read, with no setters or
 * constructor.
 */
package com.velrilia.app.toMoney.entity;

/**
 * Reply of the brokerage-to-balance transfer; msg is shown either way.
 */
public class CashBalanceOKBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
