/*
 * Gathers the data of one order: ids and shop name, several status and type strings, integer fees
 * and flags, a phone and remark, plus nested records for the receiver address, the delivery
 * details and the list of ordered items. Every member is a plain field with a getter and a setter
 * that store and return values unchanged, so no total, status transition or time is computed here.
 * Unset ints read 0 and unset references read null, so the nested records and the item list may be
 * absent.
 */
package com.velrilia.app.supermarket.entity;

import java.util.List;

public class OrderDetailsBean {

    /**
     * Nested record that stays null until setAddress_info runs, so readers should check it before
     * calling its getters.
     */
    private AddressInfoBean address_info;
    /**
     * Kept as a string while create_time is an int, so the two times cannot be compared directly
     * without conversion by the caller.
     */
    private String auto_cancel_time;
    private int create_time;
    private DeliveryBean delivery;
    private String delivery_status;
    /**
     * discount_fee and pay_fee are separate stored ints, and nothing here subtracts one from the
     * other or checks that they agree.
     */
    private int discount_fee;
    private String express_time;
    private String express_type;
    /**
     * is_rate and self_pick are ints rather than booleans, so any value can be stored, not just 0
     * or 1.
     */
    private int is_rate;
    /**
     * Holds the list reference as passed, so later changes the caller makes to that list are
     * visible through getItem_info.
     */
    private List<ItemInfoBean> item_info;
    private String order_id;
    private String pay_channel;
    private int pay_fee;
    private int pay_method;
    /**
     * pay_channel, pay_status and pay_type are free strings beside the int pay_method, and nothing
     * here maps one onto another.
     */
    private String pay_status;
    private String pay_type;
    private String phone;
    private String remark;
    private int self_pick;
    private int shop_id;
    private String shop_name;
    /**
     * status, pay_status and delivery_status are three independent strings, so the object can hold
     * combinations that contradict each other.
     */
    private String status;
    /**
     * Unlike the other fields this one is camel-cased, so any code that maps fields by name must
     * use this exact spelling.
     */
    private int xiangChaTime;

    public AddressInfoBean getAddress_info() {
        return address_info;
    }

    public String getAuto_cancel_time() {
        return auto_cancel_time;
    }

    public int getCreate_time() {
        return create_time;
    }

    public DeliveryBean getDelivery() {
        return delivery;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public int getDiscount_fee() {
        return discount_fee;
    }

    public String getExpress_time() {
        return express_time;
    }

    public String getExpress_type() {
        return express_type;
    }

    public int getIs_rate() {
        return is_rate;
    }

    /**
     * Returns the stored list or null without copying it, so edits made through the returned list
     * change this order.
     */
    public List<ItemInfoBean> getItem_info() {
        return item_info;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public int getPay_fee() {
        return pay_fee;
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

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public int getSelf_pick() {
        return self_pick;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getStatus() {
        return status;
    }

    public int getXiangChaTime() {
        return xiangChaTime;
    }

    /**
     * Replaces the whole nested address record, and passing null clears it.
     */
    public void setAddress_info(AddressInfoBean address_info) {
        this.address_info = address_info;
    }

    public void setAuto_cancel_time(String auto_cancel_time) {
        this.auto_cancel_time = auto_cancel_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    /**
     * Swaps the delivery reference outright, so the previous record is not merged with the new
     * one.
     */
    public void setDelivery(DeliveryBean delivery) {
        this.delivery = delivery;
    }

    public void setDelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }

    public void setDiscount_fee(int discount_fee) {
        this.discount_fee = discount_fee;
    }

    public void setExpress_time(String express_time) {
        this.express_time = express_time;
    }

    public void setExpress_type(String express_type) {
        this.express_type = express_type;
    }

    public void setIs_rate(int is_rate) {
        this.is_rate = is_rate;
    }

    public void setItem_info(List<ItemInfoBean> item_info) {
        this.item_info = item_info;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public void setPay_fee(int pay_fee) {
        this.pay_fee = pay_fee;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelf_pick(int self_pick) {
        this.self_pick = self_pick;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setXiangChaTime(int xiangChaTime) {
        this.xiangChaTime = xiangChaTime;
    }

    /**
     * All receiver fields are strings, so a mobile number keeps any leading zeros or symbols it
     * was given.
     */
    public static class AddressInfoBean {

        private String receiver_address;
        private String receiver_city;
        private String receiver_district;
        private String receiver_mobile;
        private String receiver_name;
        private String receiver_state;

        public String getReceiver_address() {
            return receiver_address;
        }

        public String getReceiver_city() {
            return receiver_city;
        }

        public String getReceiver_district() {
            return receiver_district;
        }

        public String getReceiver_mobile() {
            return receiver_mobile;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getReceiver_state() {
            return receiver_state;
        }

        public void setReceiver_address(String receiver_address) {
            this.receiver_address = receiver_address;
        }

        public void setReceiver_city(String receiver_city) {
            this.receiver_city = receiver_city;
        }

        public void setReceiver_district(String receiver_district) {
            this.receiver_district = receiver_district;
        }

        public void setReceiver_mobile(String receiver_mobile) {
            this.receiver_mobile = receiver_mobile;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public void setReceiver_state(String receiver_state) {
            this.receiver_state = receiver_state;
        }
    }

    /**
     * Three independent delivery values with no logic linking them. Each defaults to 0 or null
     * when it was never set.
     */
    public static class DeliveryBean {

        private int deliveryInfo;
        private String delivery_code;
        private int delivery_corp_name;

        public int getDeliveryInfo() {
            return deliveryInfo;
        }

        public String getDelivery_code() {
            return delivery_code;
        }

        public int getDelivery_corp_name() {
            return delivery_corp_name;
        }

        public void setDeliveryInfo(int deliveryInfo) {
            this.deliveryInfo = deliveryInfo;
        }

        public void setDelivery_code(String delivery_code) {
            this.delivery_code = delivery_code;
        }

        public void setDelivery_corp_name(int delivery_corp_name) {
            this.delivery_corp_name = delivery_corp_name;
        }
    }

    /**
     * One entry of item_info. num and price are stored separately and no line total is computed,
     * so a caller that needs one multiplies them itself: for example, num 3 and price 250 give
     * 750.
     */
    public static class ItemInfoBean {

        private int item_id;
        private String item_name;
        private String item_spec_desc;
        private int num;
        private String pic;
        private int price;

        public int getItem_id() {
            return item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getItem_spec_desc() {
            return item_spec_desc;
        }

        /**
         * num is not checked, so zero or negative counts are returned exactly as they were stored.
         */
        public int getNum() {
            return num;
        }

        public String getPic() {
            return pic;
        }

        public int getPrice() {
            return price;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public void setItem_spec_desc(String item_spec_desc) {
            this.item_spec_desc = item_spec_desc;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
