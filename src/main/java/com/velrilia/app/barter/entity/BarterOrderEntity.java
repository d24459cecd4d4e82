/*
 * Groups the item side and the order side of one barter order into two nested holders,
 * ItemDataBean and OrderDataBean, which are reached through item_data and order_data. Both nested
 * classes are static, so each can be built and filled on its own and then attached with the outer
 * setters. Neither layer computes or checks anything. Fees, prices and counts are ints, ids are
 * longs, and the remaining values are strings kept exactly as assigned.
 */
package com.velrilia.app.barter.entity;

public class BarterOrderEntity {

    /**
     * Null until setItem_data runs, so code that reads through getItem_data must check for null
     * before touching any nested value; the same holds for order_data.
     */
    private ItemDataBean item_data;
    private OrderDataBean order_data;

    public ItemDataBean getItem_data() {
        return item_data;
    }

    public OrderDataBean getOrder_data() {
        return order_data;
    }

    public void setItem_data(ItemDataBean item_data) {
        this.item_data = item_data;
    }

    public void setOrder_data(OrderDataBean order_data) {
        this.order_data = order_data;
    }

    /**
     * Goods record of the order. The fields item_id, goods_num, spec and zone_id have getters but
     * no setters here, so through this class they can only be read, and they stay 0 or null unless
     * assigned another way.
     */
    public static class ItemDataBean {

        /**
         * Held as a long so that ids above the int limit of 2147483647 fit without overflow.
         */
        private long item_id;
        private String address;
        private String attr_spec;
        private String expect_barter;
        private int goods_num;
        private String name;
        private String pics;
        /**
         * A whole number with no unit or scale applied here; it holds whatever int was set, and it
         * defaults to 0, so an unset price reads as zero.
         */
        private int price;
        private String shop_id;
        private String shop_name;
        private String spec;
        private String zone_id;

        public String getAddress() {
            return address;
        }

        public String getAttr_spec() {
            return attr_spec;
        }

        public String getExpect_barter() {
            return expect_barter;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public long getItem_id() {
            return item_id;
        }

        public String getName() {
            return name;
        }

        public String getPics() {
            return pics;
        }

        public int getPrice() {
            return price;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getSpec() {
            return spec;
        }

        public String getZone_id() {
            return zone_id;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAttr_spec(String attr_spec) {
            this.attr_spec = attr_spec;
        }

        public void setExpect_barter(String expect_barter) {
            this.expect_barter = expect_barter;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

    }

    /**
     * Order-side values. Fees, deposit and num are ints. Status values, create_time and
     * exchange_ratio are strings kept verbatim, so any check against them is a string comparison,
     * and parsing them as numbers or dates is left to callers.
     */
    public static class OrderDataBean {

        private String aftersales_status;
        private String buy_can_barter;
        private String create_time;
        private int deposit_cash;
        private int ex_fee;
        private String exchange_ratio;
        private String expect_barter;
        private int num;
        /**
         * A long, like item_id, so large order ids fit; CrateOrderEntity keeps its order_id as a
         * String instead, so moving an id between the two needs conversion.
         */
        private long order_id;
        private int pay_fee;
        private String pay_type;
        private String remark;
        private String status;
        private int total_fee;
        private String zone_id;
        private String address;

        public String getAddress() {
            return address;
        }

        public String getAftersales_status() {
            return aftersales_status;
        }

        public String getBuy_can_barter() {
            return buy_can_barter;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getDeposit_cash() {
            return deposit_cash;
        }

        public int getEx_fee() {
            return ex_fee;
        }

        public String getExchange_ratio() {
            return exchange_ratio;
        }

        public String getExpect_barter() {
            return expect_barter;
        }

        public int getNum() {
            return num;
        }

        public long getOrder_id() {
            return order_id;
        }

        /**
         * Returns the same status field as getStatus, so the two getters are interchangeable and
         * give the same value.
         */
        public String getOrder_status() {
            return status;
        }

        public int getPay_fee() {
            return pay_fee;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getReceiver_mobile() {
            return receiver_mobile;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        /**
         * Declared after the getters that read them, which Java allows. Neither has a setter in
         * this class, so both read null unless assigned another way.
         */
        private String receiver_mobile;
        private String receiver_name;

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        public int getTotal_fee() {
            return total_fee;
        }

        public String getZone_id() {
            return zone_id;
        }
        public void setAddress(String address) {
            this.address = address;
        }

        public void setBuy_can_barter(String buy_can_barter) {
            this.buy_can_barter = buy_can_barter;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDeposit_cash(int deposit_cash) {
            this.deposit_cash = deposit_cash;
        }

        public void setEx_fee(int ex_fee) {
            this.ex_fee = ex_fee;
        }

        public void setExchange_ratio(String exchange_ratio) {
            this.exchange_ratio = exchange_ratio;
        }

        public void setExpect_barter(String expect_barter) {
            this.expect_barter = expect_barter;
        }

        public void setOrder_id(long order_id) {
            this.order_id = order_id;
        }

        /**
         * The only setter for status; the value written here is what both getOrder_status and
         * getStatus return. The fields aftersales_status, num, total_fee, zone_id, receiver_mobile
         * and receiver_name have no setter in this class.
         */
        public void setOrder_status(String status) {
            this.status = status;
        }

        public void setPay_fee(int pay_fee) {
            this.pay_fee = pay_fee;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

    }
}
