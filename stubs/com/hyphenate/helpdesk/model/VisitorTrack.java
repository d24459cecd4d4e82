// Stand-in for the customer-service chat SDK (Hyphenate kefu): the goods track card (the goods the
// visitor is looking at) a message carries.
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

/**
 * A goods track card kept as JSON under msgtype/track. The chained setters write string keys, and
 * the getters read the title, description, price and image back, with an empty string for any key
 * that is absent.
 */
public class VisitorTrack extends Content {
    VisitorTrack(JSONObject content) {
        super(content);
    }

    @Override
    public String parentName() {
        return "msgtype";
    }

    @Override
    public String name() {
        return "track";
    }

    public VisitorTrack title(String title) {
        put("title", title);
        return this;
    }

    public VisitorTrack desc(String desc) {
        put("desc", desc);
        return this;
    }

    public VisitorTrack price(String price) {
        put("price", price);
        return this;
    }

    public VisitorTrack imageUrl(String imageUrl) {
        put("img_url", imageUrl);
        return this;
    }

    public VisitorTrack itemUrl(String itemUrl) {
        put("item_url", itemUrl);
        return this;
    }

    public String getTitle() {
        return content.optString("title");
    }

    public String getDesc() {
        return content.optString("desc");
    }

    public String getPrice() {
        return content.optString("price");
    }

    public String getImageUrl() {
        return content.optString("img_url");
    }
}
