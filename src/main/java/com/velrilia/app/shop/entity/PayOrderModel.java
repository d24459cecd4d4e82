/*
 * Public mutable fields with no getters. Because the model is Serializable, every field type,
 * including the list's elements, must also be Serializable for the extra to be written.
 */
package com.velrilia.app.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What the place-order screen gets from the screen before it: the goods, the chosen spec (null
 * without one), the count, the delivery cost, the user's balance and the coupons that apply.
 * Passed whole as an Intent extra.
 */
public class PayOrderModel implements Serializable {
    public GoodsinfoBean goodsInfo;
    public SpecListRelBean selectSpecs;
    public int goods_count;
    public int deliveryCost;
    public int userBalance;
    public List<KaquanListBean> kaquanList;
}
