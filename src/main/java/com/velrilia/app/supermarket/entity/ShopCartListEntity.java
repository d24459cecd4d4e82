/*
 * Read-only record of one cart line: sku id, count, price, name, picture and spec text. It has no
 * setters and no constructor arguments, so other code only reads it.
 */
package com.velrilia.app.supermarket.entity;

/**
 * One line of a local shop's cart (shop_cart/list): the goods, its spec text and the count in the cart.
 */
public class ShopCartListEntity {

    private int sku_id;
    private int goods_num;
    private int price;
    private String name;
    private String pic;
    private String attr_value;

    public int getSku_id() {
        return sku_id;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public int getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getAttr_value() {
        return attr_value;
    }
}
