/*
 * Serializable holder with public fields: an order's long id and status string.
 */
package com.velrilia.app.shop.entity;

import java.io.Serializable;

public class AfterSaleModel implements Serializable
{
    public long order_id;
    public String order_status;
}
