/*
 * Collects a user's summary in three nested holders. MyGoodsBean holds goods counts by state,
 * ShopInfoBean holds shop details and MyOrderBean holds order counts by state. Each outer field is
 * null until its setter runs, so callers must null-check the bean before reading any count. The
 * counts are ints that default to 0, so an unset count reads as zero.
 */
package com.velrilia.app.barter.entity;

public class MyDataEntity {

    private MyGoodsBean my_goods;
    private ShopInfoBean shop_info;
    private MyOrderBean my_order;

    public MyGoodsBean getMy_goods() {
        return my_goods;
    }

    public ShopInfoBean getShop_info() {
        return shop_info;
    }

    public MyOrderBean getMy_order() {
        return my_order;
    }

    public void setMy_goods(MyGoodsBean my_goods) {
        this.my_goods = my_goods;
    }

    public void setShop_info(ShopInfoBean shop_info) {
        this.shop_info = shop_info;
    }

    public void setMy_order(MyOrderBean my_order) {
        this.my_order = my_order;
    }

    public static class MyGoodsBean {

        /**
         * Four separate counters; nothing here keeps a total or any relation between them.
         */
        private int already;
        private int ing;
        private int reject;
        private int success;

        public int getAlready() {
            return already;
        }

        public int getIng() {
            return ing;
        }

        public int getReject() {
            return reject;
        }

        /**
         * getSucess and setSucess are the accessors for the success field.
         */
        public int getSucess() {
            return success;
        }

        public void setAlready(int already) {
            this.already = already;
        }

        public void setIng(int ing) {
            this.ing = ing;
        }

        public void setReject(int reject) {
            this.reject = reject;
        }

        public void setSucess(int success) {
            this.success = success;
        }
    }

    /**
     * Shop details for the user. is_shop and is_barter are ints that default to 0, and
     * audit_status is text kept verbatim. is_barter has only a getter, so it reads 0 unless
     * assigned another way.
     */
    public static class ShopInfoBean {

        private int id;
        private String address;
        private String audit_status;
        private int is_shop;
        private String logo_url;
        private String shop_name;
        private int is_barter;

        public String getAddress() {
            return address;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public int getId() {
            return id;
        }

        public int getIs_barter() {
            return is_barter;
        }

        public int getIs_shop() {
            return is_shop;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAudit_status(String audit_status) {
            this.audit_status = audit_status;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_shop(int is_shop) {
            this.is_shop = is_shop;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }

    /**
     * Order counters by state. Each is an int that defaults to 0, with no derived total and no
     * check against negative values.
     */
    public static class MyOrderBean {

        private int audit;
        private int done;
        private int notpay;
        private int payed;

        public int getAudit() {
            return audit;
        }

        public int getDone() {
            return done;
        }

        public int getNotpay() {
            return notpay;
        }

        public int getPayed() {
            return payed;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public void setDone(int done) {
            this.done = done;
        }

        public void setNotpay(int notpay) {
            this.notpay = notpay;
        }

        public void setPayed(int payed) {
            this.payed = payed;
        }
    }
}
