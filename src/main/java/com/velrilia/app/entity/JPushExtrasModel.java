/*
 * Holds a page key string plus item, order and delivery ids, and is Serializable so it can be
 * passed whole wherever Java serialization is used. The PAGE_ constants list page keys known in
 * code, but setPage accepts any string, including null or one that matches no constant.
 */
package com.velrilia.app.entity;

import java.io.Serializable;

public class JPushExtrasModel implements Serializable {

    public static final String PAGE_GOODS_DETAIL = "goods_detail";//商品详情
    public static final String PAGE_MAIN_MSG = "main_message";//消息中心
    public static final String PAGE_MY_BALANCE = "my_balance";
    public static final String PAGE_MAIN_HOME = "main_home";//首页
    public static final String PAGE_MAIN_VIP = "main_vip";//会员
    public static final String PAGE_MAIN_MONEY = "main_money";
    public static final String PAGE_MAIN_MY = "main_my";//个人中心
    public static final String PAGE_All_ORDER = "all_order";
    public static final String PAGE_DELIVERY_DETAIL = "delivery_detail";
    public static final String PAGE_MY_COUPON = "my_coupon";//我的优惠券
    public static final String PAGE_SYS_MSG = "system_message";//通知类消息
    public static final String PAGE_REFUND_ORDER = "refund_order";
    public static final String PAGE_PAY_MONEY = "pay_money";


    /**
     * item_id is an int while order_id and delivery_id are longs, so the two kinds of id do not
     * share a range.
     */
    private int item_id;
    private String page;
    private long order_id;
    private long delivery_id;

    public long getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(long delivery_id) {
        this.delivery_id = delivery_id;
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
