/*
 * Carries four values for a red packet: amount as text, an int count, a nonce string and a can_get
 * flag, each with a plain getter and setter. Unlike its sibling entities it is not Serializable.
 */
package com.velrilia.app.mine.entity;

public class RedPacketEntity {
    private String amount;
    private int count;
    private String nonce;
    private boolean can_get;

    public String getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public String getNonce() {
        return nonce;
    }

    public boolean isCan_get() {
        return can_get;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCan_get(boolean can_get) {
        this.can_get = can_get;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }
}
