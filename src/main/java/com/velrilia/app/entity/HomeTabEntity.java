/*
 * Holds top-of-home values as plain mutable fields with no validation: icon, search placeholder
 * and search_url strings, shop name and location, and a category list of id and name pairs.
 */
package com.velrilia.app.entity;

import java.util.List;

public class HomeTabEntity {

    private String icon;
    private String search_placehold;
    private String search_url;
    private String shop_location;
    private String shop_name;
    /**
     * Null until setCategory is called; the list is stored and returned by reference, not copied.
     */
    private List<CategoryBean> category;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public String getIcon() {
        return icon;
    }

    public String getSearch_placehold() {
        return search_placehold;
    }

    public String getSearch_url() {
        return search_url;
    }

    public String getShop_location() {
        return shop_location;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSearch_placehold(String search_placehold) {
        this.search_placehold = search_placehold;
    }

    public void setSearch_url(String search_url) {
        this.search_url = search_url;
    }

    public void setShop_location(String shop_location) {
        this.shop_location = shop_location;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * One id and name pair. Nothing here keeps category_id unique across the list, so duplicates
     * are kept as given, and an unset id reads 0.
     */
    public static class CategoryBean {
        private int category_id;
        private String category_name;

        public int getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }
}
