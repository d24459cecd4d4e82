/*
 * Carries the full state of one order: ids, fee amounts, status strings for order, payment,
 * delivery, cancel, blessing and after-sales, address and pickup data, refund fields and a nested
 * DeliveryBean. Most members are plain accessors; the logic is in six boolean helpers that turn
 * int flags into true or false. Five of them test for exactly 1, while isSelfPick tests for any
 * positive value. Ints default to 0 and object fields to null, so an unset flag reads false, and
 * an unset string or delivery must be checked before use.
 */
package com.velrilia.app.mine.entity;

import java.io.Serializable;

public class OrderDetailBean implements Serializable {

    private long order_id;
    /**
     * total_fee, item_fee, freight_fee and the other fee ints are stored separately; no method
     * here checks that the total matches its parts.
     */
    private int total_fee;
    private int item_fee;
    private int freight_fee;
    private String state;
    /**
     * order_status and state are separate strings, so setting one does not change the other.
     */
    private String order_status;
    private long create_time;
    private String pay_type;
    private int youhuiquan;
    private int gift_is_show;
    private int balance;
    private int is_rate;
    private int pay_method;
    private String cancel_status;
    private int self_pick;
    private long rate_id;
    private String cancel_state;
    private int is_vip_goods;
    /**
     * Unlike most fields this name is camelCase; it is read as a boolean only through IsAfterSale.
     */
    private int isAfterSales;
    private String order_type;
    private String pick_address;
    private int is_gift;
    private int protect_address;
    private String brief_address;
    private String pay_status;
    private String delivery_status;
    private int delivery_id;
    private int refunded_fee;
    private String bless_status;
    private String wuliu_type;
    private String reason;
    private String ret_money_type;
    private String bless_word;
    private int ret_money;
    /**
     * An int, while the other status fields are strings, so it is compared as a number.
     */
    private int aftersales_status;

    private String ret_create_time;
    private String ret_money_account_type;
    private String auto_cancel_time;
    /**
     * A long kept apart from create_time and auto_cancel_time; nothing here works it out from
     * those fields.
     */
    private long xiangChaTime;
    private String remark;

    /**
     * True only when isAfterSales is exactly 1; for example 2 or -1 gives false, as does an unset
     * field, which defaults to 0.
     */
    public boolean IsAfterSale() {
        return isAfterSales == 1;
    }

    public int getAftersales_status() {
        return aftersales_status;
    }

    public String getAuto_cancel_time() {
        return auto_cancel_time;
    }

    public int getBalance() {
        return balance;
    }

    public String getBless_status() {
        return bless_status;
    }

    public String getBless_word() {
        return bless_word;
    }

    public String getBrief_address() {
        return brief_address;
    }

    public String getCancel_state() {
        return cancel_state;
    }

    public String getCancel_status() {
        return cancel_status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getDelivery_id() {
        return delivery_id;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public int getFreight_fee() {
        return freight_fee;
    }

    public int getGift_is_show() {
        return gift_is_show;
    }

    public int getIsAfterSales() {
        return isAfterSales;
    }

    public int getIs_gift() {
        return is_gift;
    }

    public int getIs_rate() {
        return is_rate;
    }

    public int getIs_vip_goods() {
        return is_vip_goods;
    }

    public int getItem_fee() {
        return item_fee;
    }

    public long getOrder_id() {
        return order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    /**
     * order_status_cn is declared near the end of the class; Java lets methods use a field
     * declared after them, so declaration order has no effect here.
     */
    public String getOrder_status_cn() {
        return order_status_cn;
    }

    public String getOrder_type() {
        return order_type;
    }

    public int getPay_method() {
        return pay_method;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPick_address() {
        return pick_address;
    }

    public int getProtect_address() {
        return protect_address;
    }

    public long getRate_id() {
        return rate_id;
    }

    public String getReason() {
        return reason;
    }

    public int getRefunded_fee() {
        return refunded_fee;
    }

    public String getRemark() {
        return remark;
    }

    public String getRet_create_time() {
        return ret_create_time;
    }

    public int getRet_money() {
        return ret_money;
    }

    public String getRet_money_account_type() {
        return ret_money_account_type;
    }

    public String getRet_money_type() {
        return ret_money_type;
    }

    public int getSelf_pick() {
        return self_pick;
    }

    public String getState() {
        return state;
    }

    public int getTotal_fee() {
        return total_fee;
    }

    public String getWuliu_type() {
        return wuliu_type;
    }

    public long getXiangChaTime() {
        return xiangChaTime;
    }


    public int getYouhuiquan() {
        return youhuiquan;
    }

    /**
     * Goes through the getter rather than the field; since getIs_gift returns the field as is, the
     * result is the same, true only for 1.
     */
    public boolean isGift(){
        return getIs_gift() == 1;
    }

    /**
     * True only when gift_is_show is 1, read through its getter.
     */
    public boolean isGiftShow(){
        return getGift_is_show() == 1;
    }

    /**
     * True only when protect_address is 1; any other number, including an unset 0, reads as false.
     */
    public boolean isProtectAddress(){
        return getProtect_address() == 1;
    }

    /**
     * Reads is_rate directly; like the getter-based helpers it is true only for 1.
     */
    public boolean isRate(){
        return is_rate == 1;
    }

    /**
     * Unlike the other helpers this one tests for any positive value, so self_pick 2 gives true
     * here, while is_gift 2 would make isGift false; 0 and negatives give false.
     */
    public boolean isSelfPick(){
        return self_pick > 0;
    }

    public void setAftersales_status(int aftersales_status) {
        this.aftersales_status = aftersales_status;
    }

    public void setAuto_cancel_time(String auto_cancel_time) {
        this.auto_cancel_time = auto_cancel_time;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setBless_status(String bless_status) {
        this.bless_status = bless_status;
    }

    public void setBless_word(String bless_word) {
        this.bless_word = bless_word;
    }

    public void setBrief_address(String brief_address) {
        this.brief_address = brief_address;
    }

    public void setCancel_state(String cancel_state) {
        this.cancel_state = cancel_state;
    }

    public void setCancel_status(String cancel_status) {
        this.cancel_status = cancel_status;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDelivery_id(int delivery_id) {
        this.delivery_id = delivery_id;
    }

    public void setDelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }

    public void setFreight_fee(int freight_fee) {
        this.freight_fee = freight_fee;
    }

    public void setGift_is_show(int gift_is_show) {
        this.gift_is_show = gift_is_show;
    }

    public void setIsAfterSales(int isAfterSales) {
        this.isAfterSales = isAfterSales;
    }

    public void setIs_gift(int is_gift) {
        this.is_gift = is_gift;
    }

    public void setIs_rate(int is_rate) {
        this.is_rate = is_rate;
    }

    public void setIs_vip_goods(int is_vip_goods) {
        this.is_vip_goods = is_vip_goods;
    }

    public void setItem_fee(int item_fee) {
        this.item_fee = item_fee;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_status_cn(String order_status_cn) {
        this.order_status_cn = order_status_cn;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPick_address(String pick_address) {
        this.pick_address = pick_address;
    }

    public void setProtect_address(int protect_address) {
        this.protect_address = protect_address;
    }

    public void setRate_id(long rate_id) {
        this.rate_id = rate_id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRefunded_fee(int refunded_fee) {
        this.refunded_fee = refunded_fee;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRet_create_time(String ret_create_time) {
        this.ret_create_time = ret_create_time;
    }

    public void setRet_money(int ret_money) {
        this.ret_money = ret_money;
    }

    public void setRet_money_account_type(String ret_money_account_type) {
        this.ret_money_account_type = ret_money_account_type;
    }

    public void setRet_money_type(String ret_money_type) {
        this.ret_money_type = ret_money_type;
    }

    public void setSelf_pick(int self_pick) {
        this.self_pick = self_pick;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public void setWuliu_type(String wuliu_type) {
        this.wuliu_type = wuliu_type;
    }

    public void setXiangChaTime(long xiangChaTime) {
        this.xiangChaTime = xiangChaTime;
    }


    public void setYouhuiquan(int youhuiquan) {
        this.youhuiquan = youhuiquan;
    }

    /**
     * Null until set, so callers reading the delivery code or carrier from it must check it first;
     * the setter stores the given object without copying.
     */
    private DeliveryBean delivery;
    /**
     * Backs getOrder_status_cn and setOrder_status_cn above; it is kept separate from
     * order_status, and nothing here links the two.
     */
    private String order_status_cn;

    public DeliveryBean getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliveryBean delivery) {
        this.delivery = delivery;
    }

}
