/*
 * Holds the data for one delivery's detail screen. It has four parts: express company and code,
 * the delivery address, the goods as ItemInfoBean entries, and the trace as DeliveryInfoBean
 * steps. All of it is Serializable, so a whole model can travel in an Intent extra.
 */
package com.velrilia.app.mine.entity;

import java.util.List;

/**
 * One delivery of an order: the express company and number, the receiver's address, the goods in
 * the parcel and the logistics trace. Filled from JSON; the field names are the keys.
 */
public class DeliveryDetailModel implements java.io.Serializable {
    private KuaidiInfoBean kuaidiInfo;
    private AddressInfoBean addressInfo;
    private List<ItemInfoBean> itemList;
    /**
     * The field and getter names follow the response key, which is why they are not camel case.
     */
    private List<DeliveryInfoBean> ecsp_order_logistics;

    public KuaidiInfoBean getKuaidiInfo() {
        return kuaidiInfo;
    }

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public List<ItemInfoBean> getItemList() {
        return itemList;
    }

    public List<DeliveryInfoBean> getEcsp_order_logistics() {
        return ecsp_order_logistics;
    }

    /**
     * company is the express company name and code the tracking number shown on the detail screen.
     */
    public static class KuaidiInfoBean implements java.io.Serializable {
        private String company;
        private String code;

        public String getCompany() {
            return company;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * The address comes in parts that the screen joins; unlike AddressBean it carries a phone but
     * no receiver name.
     */
    public static class AddressInfoBean implements java.io.Serializable {
        private String phone;
        private String province;
        private String city;
        private String area;
        private String street;

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getStreet() {
            return street;
        }
    }
}
