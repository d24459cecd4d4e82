// Stand-in for the customer-service chat SDK (Hyphenate kefu): the visitor's name and phone sent
// to the service with a message.
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

public class VisitorInfo extends Content {
    VisitorInfo(JSONObject content) {
        super(content);
    }

    @Override
    public String parentName() {
        return "weichat";
    }

    @Override
    public String name() {
        return "visitor";
    }

    public VisitorInfo nickName(String nickName) {
        put("nickName", nickName);
        return this;
    }

    public VisitorInfo phone(String phone) {
        put("phone", phone);
        return this;
    }
}
