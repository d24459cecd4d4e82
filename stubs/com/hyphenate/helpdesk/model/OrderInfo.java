// Stand-in for the customer-service chat SDK (Hyphenate kefu): the order card a message carries.
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

/**
 * An order card kept as JSON under msgtype/order. The setters write string keys and return this
 * for chaining, and the getters read the keys back as an empty string when they are absent.
 */
public class OrderInfo extends Content {
    OrderInfo(JSONObject content) {
        super(content);
    }

    @Override
    public String parentName() {
        return "msgtype";
    }

    @Override
    public String name() {
        return "order";
    }

    public OrderInfo title(String title) {
        put("title", title);
        return this;
    }

    public OrderInfo orderTitle(String orderTitle) {
        put("order_title", orderTitle);
        return this;
    }

    public OrderInfo price(String price) {
        put("price", price);
        return this;
    }

    public OrderInfo imageUrl(String imageUrl) {
        put("img_url", imageUrl);
        return this;
    }

    public String getTitle() {
        return content.optString("title");
    }

    public String getOrderTitle() {
        return content.optString("order_title");
    }

    public String getPrice() {
        return content.optString("price");
    }

    public String getImageUrl() {
        return content.optString("img_url");
    }
}
