/*
 * Holds one row for a multi-type list adapter: a text, a price string, an int image value and the
 * row type the adapter reads through getItemType.
 */
package com.velrilia.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PacksBean implements MultiItemEntity {
    /**
     * Row type values for itemtype; the constructor and setItemtype accept any int, not only these
     * two.
     */
    public static final int LFTE = 1;
    public static final int RIGHT = 2;
   private String txt;
   private  String price;
   private int image;
   private int itemtype;

    public PacksBean(int itemtype,String txt, String price, int image) {
        this.itemtype = itemtype;
        this.txt = txt;
        this.price = price;
        this.image = image;
    }

    public int getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getTxt() {
        return txt;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    /**
     * The imported library's multi-item adapter calls this to pick the layout registered for the
     * returned type.
     */
    @Override
    public int getItemType() {
        return itemtype;
    }

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }
}
