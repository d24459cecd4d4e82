// Stand-in for the customer-service chat SDK (Hyphenate kefu): the common part of the contents a
// message can carry in its extension attributes (order card, goods track card, visitor info).
package com.hyphenate.helpdesk.model;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Content {
    protected final JSONObject content;

    Content(JSONObject content) {
        this.content = content == null ? new JSONObject() : content;
    }

    /** The extension attribute the content goes under. */
    public abstract String parentName();

    /** The content's key inside that attribute. */
    public abstract String name();

    public JSONObject getContent() {
        return content;
    }

    void put(String key, String value) {
        try {
            content.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
