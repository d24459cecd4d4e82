/*
 * Holds an invited user's avatar and nickname, both as strings from the response.
 */
package com.velrilia.app.mine.entity;

/**
 * Filled from JSON; the field names are the keys.
 */
public class InviteUserModel implements java.io.Serializable {
    private String avatar;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
