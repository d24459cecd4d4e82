/*
 * Describes a shop and a two-level category tree: a list of top-level categories, each holding its
 * own list of subcategories. Each level carries a title, a category id and a boolean check flag
 * that callers set and read, so selection state lives on the entries themselves. The outer class
 * and both nested classes implement Serializable so the whole tree can be serialized together,
 * which works only if the lists and strings they hold are serializable too.
 */
package com.velrilia.app.supermarket.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopTagEntity implements Serializable {

    private String address;
    /**
     * delivery_price and pay_delivery are separate ints, and nothing here derives one from the
     * other.
     */
    private int delivery_price;
    /**
     * Top-level categories. The field is null until set, and the list reference is kept as passed.
     */
    private List<ListBean> list;
    private String location;
    private String logo;
    private String name;
    private int pay_delivery;
    private String phone;
    private int shop_id;
    /**
     * Declared as ArrayList rather than List, so setTags accepts only an ArrayList, which is
     * itself Serializable.
     */
    private ArrayList<String> tags;

    public String getAddress() {
        return address;
    }

    public int getDelivery_price() {
        return delivery_price;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getLocation() {
        return location;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getPay_delivery() {
        return pay_delivery;
    }

    public String getPhone() {
        return phone;
    }

    public int getShop_id() {
        return shop_id;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDelivery_price(int delivery_price) {
        this.delivery_price = delivery_price;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPay_delivery(int pay_delivery) {
        this.pay_delivery = pay_delivery;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    /**
     * Static nested, so entries exist apart from any shop instance. Its check flag is stored per
     * entry, so marking one category does not clear the flags of the others.
     */
    public static class ListBean implements Serializable {

        private String title;
        private int category_id;
        private boolean check;
        private List<ListBean2> list;

        public int getCategory_id() {
            return category_id;
        }
        public boolean getCheck() {
            return check;
        }
        public List<ListBean2> getList() {
            return list;
        }
        public String getTitle() {
            return title;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }
        public void setCheck(boolean check) {
            this.check = check;
        }
        public void setList(List<ListBean2> list) {
            this.list = list;
        }
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Second level of the tree. Its flag is named check2 and has its own accessors, separate
         * from the parent's check, so a parent's flag and its children's flags can disagree.
         */
        public static class ListBean2 implements Serializable {

            private String title;
            private int category_id;
            private boolean check2;

            public int getCategory_id() {
                return category_id;
            }
            public boolean getCheck2() {
                return check2;
            }
            public String getTitle() {
                return title;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }
            public void setCheck2(boolean check2) {
                this.check2 = check2;
            }
            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
