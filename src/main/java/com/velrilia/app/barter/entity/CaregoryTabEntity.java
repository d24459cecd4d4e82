/*
 * Describes a two-level category tab tree, together with a goods count and a shop record. The top
 * list holds ListBean entries. Each entry has an int category id, a title, a boolean check flag
 * and a child list of TabChildEntity entries. The child entries carry the same three values but
 * have no further children. Each check flag is stored per entry and defaults to false, and nothing
 * here keeps the flags exclusive across entries.
 */
package com.velrilia.app.barter.entity;

import java.util.List;

public class CaregoryTabEntity {

    private int goods_num;
    /**
     * Stored under the name shop_info but read and written only through getBarterUserEntity and
     * setBarterUserEntity; it is null until set.
     */
    private BarterUserEntity shop_info;
    private List<ListBean> list;

    public BarterUserEntity getBarterUserEntity() {
        return shop_info;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setBarterUserEntity(BarterUserEntity shop_info) {
        this.shop_info = shop_info;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int category_id;
        private boolean check;
        private String title;
        /**
         * The child tabs, reached through getTabChildEntity and setTabChildEntity rather than
         * getList; null until set, so code that walks the tree must check it at each top entry.
         */
        private List<TabChildEntity> list;

        public int getCategory_id() {
            return category_id;
        }

        public boolean getCheck() {
            return check;
        }

        public List<TabChildEntity> getTabChildEntity() {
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

        public void setTabChildEntity(List<TabChildEntity> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public static class TabChildEntity {

            private int category_id;
            private boolean check;
            private String title;

            public int getCategory_id() {
                return category_id;
            }

            public boolean getCheck() {
                return check;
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

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
