/*
 * Serializable holder for one int freight fee, read and written through its accessor pair.
 */
package com.velrilia.app.shop.entity;

import java.io.Serializable;

public class DeliveryCostModel implements Serializable
{
    public int getFreight_fee()
    {
        return this.freight_fee;
    }

    public void setFreight_fee(int freight_fee)
    {
        this.freight_fee = freight_fee;
    }

    private int freight_fee;
}
