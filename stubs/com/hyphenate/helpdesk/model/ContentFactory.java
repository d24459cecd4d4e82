// Stand-in for the customer-service chat SDK (Hyphenate kefu): makes the contents a message can
// carry, empty or from the given JSON.
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

public class ContentFactory {
    public static VisitorInfo createVisitorInfo(JSONObject content) {
        return new VisitorInfo(content);
    }

    public static OrderInfo createOrderInfo(JSONObject content) {
        return new OrderInfo(content);
    }

    public static VisitorTrack createVisitorTrack(JSONObject content) {
        return new VisitorTrack(content);
    }
}
