// Stand-in for the customer-service chat SDK (Hyphenate kefu): the agent who answered a message.
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

public class AgentInfo {
    private final JSONObject info;

    AgentInfo(JSONObject info) {
        this.info = info;
    }

    public String getAvatar() {
        return info.optString("avatar", null);
    }
}
