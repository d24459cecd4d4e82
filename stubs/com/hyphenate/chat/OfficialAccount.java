// Stand-in for the customer-service chat SDK (Hyphenate kefu): the service account a
// conversation is held with.
package com.hyphenate.chat;

public class OfficialAccount {
    private final String name;
    private final String img;

    public OfficialAccount(String name, String img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
